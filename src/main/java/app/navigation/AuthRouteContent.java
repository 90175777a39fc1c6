/*
 * Draws one of two screens for a destination, chosen by which constructor built it. Controller
 * then settings gives the categories screen; settings then controller gives the login screen. For
 * login it keeps a NavigationCallback built from the controller in the composition and reuses it
 * across recompositions.
 */
package app.navigation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

import app.callbacks.NavigationCallback;

import app.ui.Screens;

import androidx.navigation.NavHostController;

import app.settings.SettingsStore;

import kotlin.Unit;

public final class AuthRouteContent implements Function4 {
    public final int variant;
    public final NavHostController navController;
    public final SettingsStore settingsStore;

    public AuthRouteContent(NavHostController navController, SettingsStore settingsStore) {
        this.variant = 0;
        this.navController = navController;
        this.settingsStore = settingsStore;
    }

    public AuthRouteContent(SettingsStore settingsStore, NavHostController navController) {
        this.variant = 1;
        this.settingsStore = settingsStore;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        Composer composerHandle = (Composer) composer;
        switch (this.variant) {
            case 0:
                // The categories screen receives null for its third parameter and zero changed
                // flags.
                Screens.CategoriesScreen(this.navController, this.settingsStore, null, composerHandle, 0);
                break;
            default:
                // changed records the controller in the composition, so a different controller on
                // a later recomposition invalidates the cached callback.
                boolean invalid = composerHandle.changed(this.navController);
                Object remembered = composerHandle.rememberedValue();
                // Reuse the cached callback unless the controller changed.
                if (invalid || remembered == Composer.Companion.getEmpty()) {
                    remembered = new NavigationCallback(this.navController, 8);
                    composerHandle.updateRememberedValue(remembered);
                }
                // The remembered object is passed as the zero-argument function LoginScreen takes.
                Screens.LoginScreen(this.settingsStore, (Function0) remembered, composerHandle, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
