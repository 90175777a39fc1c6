package app.navigation;

import androidx.lifecycle.ViewModel;

import c1.n_2;

import app.ui.Screens;
import app.ui.SuperheroUi;

import app.viewmodel.AnimeViewModel;
import app.viewmodel.ChristmasViewModel;
import app.viewmodel.HorrorViewModel;
import app.viewmodel.KidsViewModel;
import app.viewmodel.MagicViewModel;
import app.viewmodel.SearchViewModel;
import app.viewmodel.SuperheroViewModel;

import k7.z_2;

import y9.a0_2;

/**
 * Route content for the themed screens. Variants 0 to 5 are Christmas, Anime, Kids, Superhero,
 * Magic and Horror. Variant 6, or any value outside 0 to 5, is search. viewModel must be the type
 * the chosen branch casts to.
 */
public final class ScreenRouteContent implements la.g_2 {
    public final int variant;
    public final z_2 navController;
    public final long color;
    public final ViewModel viewModel;

    /**
     * Search always uses this constructor, which fixes variant 6.
     */
    public ScreenRouteContent(z_2 navController, long color, SearchViewModel searchViewModel) {
        this.variant = 6;
        this.navController = navController;
        this.color = color;
        this.viewModel = searchViewModel;
    }

    /**
     * variant must be 0 to 5 and come with the matching view model, or the cast in invoke throws
     * ClassCastException.
     */
    public ScreenRouteContent(z_2 navController, ViewModel viewModel, long color, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.viewModel = viewModel;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                Screens.ChristmasScreen(this.navController, (ChristmasViewModel) this.viewModel, this.color, (n_2) composer, 0);
                return a0_2.a;
            case 1:
                Screens.AnimeScreen(this.navController, (AnimeViewModel) this.viewModel, this.color, (n_2) composer, 0);
                return a0_2.a;
            case 2:
                Screens.KidsScreen(this.navController, (KidsViewModel) this.viewModel, this.color, (n_2) composer, 0);
                return a0_2.a;
            case 3:
                SuperheroUi.SuperheroScreen(this.navController, (SuperheroViewModel) this.viewModel, this.color, (n_2) composer, 0);
                return a0_2.a;
            case 4:
                Screens.MagicScreen(this.navController, (MagicViewModel) this.viewModel, this.color, (n_2) composer, 0);
                return a0_2.a;
            case 5:
                Screens.HorrorScreen(this.navController, (HorrorViewModel) this.viewModel, this.color, (n_2) composer, 0);
                return a0_2.a;
            default:
                // Search takes color before the view model and passes 512 rather than 0 as its
                // last argument.
                Screens.SearchScreen(this.navController, this.color, (SearchViewModel) this.viewModel, (n_2) composer, 512);
                return a0_2.a;
        }
    }
}
