/*
 * Draws either the favorites screen or the series detail screen for a destination, with the choice
 * fixed by which constructor was used. The series branch takes its itemId and is4k values from the
 * back-stack entry's argument bundle and supplies defaults when the bundle or a key is missing, so
 * the screen always gets a non-null id.
 */
package app.navigation;

import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.functions.Function4;

import android.os.BaseBundle;

import androidx.compose.runtime.Composer;

import app.data.MediaRepository;

import app.ui.Screens;

import app.viewmodel.MediaViewModel;

import androidx.navigation.NavHostController;

import app.settings.SettingsStore;

import kotlin.Unit;

public final class DetailRouteContent implements Function4 {
    public final int variant;
    public final NavHostController navController;
    public final MediaViewModel mediaViewModel;
    public final MediaRepository repository;
    public final SettingsStore settingsStore;

    /**
     * Media view model first, controller before settings: variant 0, favorites.
     */
    public DetailRouteContent(MediaViewModel mediaViewModel, MediaRepository repository, NavHostController navController, SettingsStore settingsStore) {
        this.variant = 0;
        this.mediaViewModel = mediaViewModel;
        this.repository = repository;
        this.navController = navController;
        this.settingsStore = settingsStore;
    }

    /**
     * Repository first, controller last: variant 1, series detail.
     */
    public DetailRouteContent(MediaRepository repository, MediaViewModel mediaViewModel, SettingsStore settingsStore, NavHostController navController) {
        this.variant = 1;
        this.repository = repository;
        this.mediaViewModel = mediaViewModel;
        this.settingsStore = settingsStore;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                Screens.FavoritesScreen(this.mediaViewModel, this.repository, this.navController, this.settingsStore, (Composer) composer, 0);
                return Unit.INSTANCE;
            default:
                // Only this branch uses the entry; the favorites branch ignores it.
                NavBackStackEntry backStackEntry = (NavBackStackEntry) entry;
                BaseBundle arguments = backStackEntry.getArguments();
                String itemId;
                // A null bundle and a missing key both yield itemId "". For example, an entry with
                // no arguments opens the screen with an empty id.
                if (arguments == null || (itemId = arguments.getString("itemId")) == null) {
                    itemId = "";
                }
                BaseBundle arguments2 = backStackEntry.getArguments();
                // getBoolean returns false for a missing key, and a null bundle is mapped to false
                // as well.
                Screens.SeriesDetailScreen(this.repository, this.mediaViewModel, this.settingsStore, itemId, this.navController, arguments2 != null ? arguments2.getBoolean("is4k") : false, (Composer) composer, 0);
                return Unit.INSTANCE;
        }
    }
}
