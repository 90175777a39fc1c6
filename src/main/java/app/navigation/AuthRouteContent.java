package app.navigation;

import c1.m_2;
import c1.n_2;
import c1.t_2;

import app.callbacks.NavigationCallback;

import app.ui.Screens;

import k7.z_2;

import app.settings.SettingsStore;

import y9.a0_2;

/**
 * Variant 0 is categories and 1 is login. Constructor parameter order chooses between them:
 * navController first or settingsStore first.
 */
public final class AuthRouteContent implements la.g_2 {
    public final int variant;
    public final z_2 navController;
    public final SettingsStore settingsStore;

    public AuthRouteContent(z_2 navController, SettingsStore settingsStore) {
        this.variant = 0;
        this.navController = navController;
        this.settingsStore = settingsStore;
    }

    public AuthRouteContent(SettingsStore settingsStore, z_2 navController) {
        this.variant = 1;
        this.settingsStore = settingsStore;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        n_2 composerHandle = (n_2) composer;
        switch (this.variant) {
            case 0:
                // CategoriesScreen gets null for its third argument.
                Screens.CategoriesScreen(this.navController, this.settingsStore, null, composerHandle, 0);
                break;
            default:
                t_2 composerImpl = (t_2) composerHandle;
                boolean invalid = composerImpl.h(this.navController);
                Object remembered = composerImpl.Q();
                // Reuse the cached callback unless the controller changed.
                if (invalid || remembered == m_2.a) {
                    remembered = new NavigationCallback(this.navController, 8);
                    composerImpl.n0(remembered);
                }
                // LoginScreen gets the stored callback, so its identity stays the same while
                // navController is unchanged.
                Screens.LoginScreen(this.settingsStore, (la.a_2) remembered, composerImpl, 0);
                break;
        }
        return a0_2.a;
    }
}
