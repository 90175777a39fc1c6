/*
 * Draws one of seven screens for a destination, chosen by an integer variant. Tags 0 to 5 choose
 * the themed screens, and 6, which the three-argument constructor sets, chooses the search screen.
 * The view model is stored as a plain ViewModel and cast in each branch, so a tag paired with the
 * wrong view model throws ClassCastException when the screen is drawn.
 */
package app.navigation;

import kotlin.jvm.functions.Function4;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.Composer;

import app.ui.Screens;
import app.ui.SuperheroUi;

import app.viewmodel.AnimeViewModel;
import app.viewmodel.ChristmasViewModel;
import app.viewmodel.HorrorViewModel;
import app.viewmodel.KidsViewModel;
import app.viewmodel.MagicViewModel;
import app.viewmodel.SearchViewModel;
import app.viewmodel.SuperheroViewModel;

import androidx.navigation.NavHostController;

import kotlin.Unit;

public final class ScreenRouteContent implements Function4 {
    public final int variant;
    public final NavHostController navController;
    public final long color;
    public final ViewModel viewModel;

    /**
     * Fixes variant 6. Its parameter order (controller, color, view model) is what tells it apart
     * from the four-argument constructor.
     */
    public ScreenRouteContent(NavHostController navController, long color, SearchViewModel searchViewModel) {
        this.variant = 6;
        this.navController = navController;
        this.color = color;
        this.viewModel = searchViewModel;
    }

    public ScreenRouteContent(NavHostController navController, ViewModel viewModel, long color, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.viewModel = viewModel;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        // Superhero is the only screen here drawn from SuperheroUi rather than Screens.
        switch (this.variant) {
            case 0:
                Screens.ChristmasScreen(this.navController, (ChristmasViewModel) this.viewModel, this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 1:
                Screens.AnimeScreen(this.navController, (AnimeViewModel) this.viewModel, this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 2:
                Screens.KidsScreen(this.navController, (KidsViewModel) this.viewModel, this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 3:
                SuperheroUi.SuperheroScreen(this.navController, (SuperheroViewModel) this.viewModel, this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 4:
                Screens.MagicScreen(this.navController, (MagicViewModel) this.viewModel, this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 5:
                Screens.HorrorScreen(this.navController, (HorrorViewModel) this.viewModel, this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            // Reached by 6 and by any value outside 0 to 5. The search call also passes 512 where
            // the other calls pass 0.
            default:
                Screens.SearchScreen(this.navController, this.color, (SearchViewModel) this.viewModel, (Composer) composer, 512);
                return Unit.INSTANCE;
        }
    }
}
