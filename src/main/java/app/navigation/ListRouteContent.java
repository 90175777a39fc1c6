package app.navigation;

import c1.n_2;

import app.ui.Screens;

import k7.z_2;

import app.settings.SettingsStore;

import y9.a0_2;

/**
 * Variant 0 shows movies and any other value shows series. Both get the same navController,
 * settingsStore and color.
 */
public final class ListRouteContent implements la.g_2 {
    public final int variant;
    public final z_2 navController;
    public final long color;
    public final SettingsStore settingsStore;

    public ListRouteContent(z_2 navController, SettingsStore settingsStore, long color, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.color = color;
        this.settingsStore = settingsStore;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                // MoviesScreen takes one more argument than SeriesScreen; it is always null here.
                Screens.MoviesScreen(this.navController, this.settingsStore, this.color, null, (n_2) composer, 0);
                return a0_2.a;
            default:
                Screens.SeriesScreen(this.navController, this.settingsStore, this.color, (n_2) composer, 0);
                return a0_2.a;
        }
    }
}
