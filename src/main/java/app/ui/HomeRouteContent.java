/*
 * Acts as the content lambda of the home destination. When the NavHost calls invoke, it draws
 * HomeScreen with the repository, view model, controller, settings and focus colour fixed at
 * construction. The entry and change flags it receives are not read, and the screen gets flags 0.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import app.data.MediaRepository;
import app.settings.SettingsStore;
import app.viewmodel.MediaViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Content for the home route.
 */
public final class HomeRouteContent implements Function4 {
    public final MediaRepository repository;
    public final MediaViewModel mediaViewModel;
    public final NavHostController navController;
    public final SettingsStore settingsStore;
    /**
     * Packed colour long; a different colour needs a new instance.
     */
    public final long color;

    public HomeRouteContent(MediaRepository repository, MediaViewModel mediaViewModel, NavHostController navController, SettingsStore settingsStore, long color) {
        this.repository = repository;
        this.mediaViewModel = mediaViewModel;
        this.navController = navController;
        this.settingsStore = settingsStore;
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        Screens.HomeScreen(this.repository, this.mediaViewModel, this.navController, this.settingsStore, this.color, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
