/*
 * Supplies the composable body shared by the provider catalog routes and the actor route. A
 * NavHost destination calls invoke with its scope, back-stack entry, composer and change flags.
 * The variant, fixed at construction, picks the screen. Every variant gets the same controller,
 * view model and focus colour, and only the actor variant reads the entry's arguments.
 */
package app.navigation;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.ui.Screens;
import app.viewmodel.MediaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Provider catalogs and the actor route. Variant 0 is Sky, 1 the actor (actorName from the
 * entry), 2 Netflix, 3 Disney+, 4 Apple TV+ and 5 Amazon Video.
 */
public final class CatalogRouteContent implements Function4 {
    /**
     * Values other than 0 to 4 reach the default branch, so 5 and any unknown variant show Amazon
     * Video.
     */
    public final int variant;
    public final MediaViewModel mediaViewModel;
    public final NavHostController navController;
    /**
     * Packed Compose colour long, passed unchanged to each screen.
     */
    public final long color;

    public CatalogRouteContent(MediaViewModel mediaViewModel, NavHostController navController, long color, int variant) {
        this.variant = variant;
        this.mediaViewModel = mediaViewModel;
        this.navController = navController;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                // The change flags from the caller are not forwarded; each screen gets 0.
                Screens.ProviderScreen(this.navController, this.mediaViewModel, "Sky", this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 1:
                BaseBundle arguments = ((NavBackStackEntry) entry).getArguments();
                String actorName;
                // A missing bundle and a missing actorName both give an empty name, so
                // ActorDetailScreen always receives a non-null string.
                if (arguments == null || (actorName = arguments.getString("actorName")) == null) {
                    actorName = "";
                }
                Screens.ActorDetailScreen(this.navController, this.mediaViewModel, actorName, this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 2:
                Screens.ProviderScreen(this.navController, this.mediaViewModel, "Netflix", this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 3:
                Screens.ProviderScreen(this.navController, this.mediaViewModel, "Disney+", this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 4:
                Screens.ProviderScreen(this.navController, this.mediaViewModel, "Apple TV+", this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
            default:
                Screens.ProviderScreen(this.navController, this.mediaViewModel, "Amazon Video", this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
        }
    }
}
