/*
 * Draws the movies screen for variant 0 and the series screen for any other value, passing the
 * controller, settings store and color to either one.
 */
package app.navigation;

import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

import app.ui.Screens;

import androidx.navigation.NavHostController;

import app.settings.SettingsStore;

import kotlin.Unit;

public final class ListRouteContent implements Function4 {
    public final int variant;
    public final NavHostController navController;
    public final long color;
    public final SettingsStore settingsStore;

    public ListRouteContent(NavHostController navController, SettingsStore settingsStore, long color, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.color = color;
        this.settingsStore = settingsStore;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        // The graph passes only 0 and 1, but any other value would also reach SeriesScreen.
        // MoviesScreen gets an extra null argument that the series call lacks.
        switch (this.variant) {
            case 0:
                Screens.MoviesScreen(this.navController, this.settingsStore, this.color, null, (Composer) composer, 0);
                return Unit.INSTANCE;
            default:
                Screens.SeriesScreen(this.navController, this.settingsStore, this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
        }
    }
}
