/*
 * Draws the news screen, the news feed screen or the movie detail screen for a destination. The
 * fields are loosely typed, with store as Object and viewModel as ViewModel, and each branch casts
 * them to what its screen needs, so the variant and the stored objects must agree. The movie
 * detail branch also reads itemId from the back-stack entry.
 */
package app.navigation;

import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.functions.Function4;

import android.os.BaseBundle;

import androidx.lifecycle.ViewModel;

import androidx.compose.runtime.Composer;

import app.data.MediaRepository;

import app.ui.Screens;

import app.viewmodel.MediaViewModel;
import app.viewmodel.NewsFeedViewModel;
import app.viewmodel.NewsViewModel;

import androidx.navigation.NavHostController;

import app.settings.SettingsStore;

import kotlin.Unit;

public final class NewsRouteContent implements Function4 {
    public final int variant;
    public final NavHostController navController;
    public final long color;
    /**
     * Holds a SettingsStore for variants 0 and 1 and a MediaRepository for variant 2.
     */
    public final Object store;
    public final ViewModel viewModel;

    /**
     * Always variant 2, so the repository and media view model reach MovieDetailScreen through the
     * casts in the default branch.
     */
    public NewsRouteContent(MediaRepository repository, MediaViewModel mediaViewModel, NavHostController navController, long color) {
        this.variant = 2;
        this.store = repository;
        this.viewModel = mediaViewModel;
        this.navController = navController;
        this.color = color;
    }

    /**
     * The caller supplies the tag. For example, tag 1 with a NewsViewModel would fail its cast to
     * NewsFeedViewModel when the screen is drawn.
     */
    public NewsRouteContent(NavHostController navController, SettingsStore settingsStore, long color, ViewModel viewModel, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.store = settingsStore;
        this.color = color;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                Screens.NewsScreen(this.navController, (SettingsStore) this.store, this.color, (NewsViewModel) this.viewModel, (Composer) composer, 0);
                return Unit.INSTANCE;
            case 1:
                Screens.NewsFeedScreen(this.navController, (SettingsStore) this.store, this.color, (NewsFeedViewModel) this.viewModel, (Composer) composer, 0);
                return Unit.INSTANCE;
            default:
                NavBackStackEntry backStackEntry = (NavBackStackEntry) entry;
                BaseBundle arguments = backStackEntry.getArguments();
                String itemId;
                // A missing bundle or key gives an empty itemId rather than null.
                if (arguments == null || (itemId = arguments.getString("itemId")) == null) {
                    itemId = "";
                }
                Screens.MovieDetailScreen((MediaRepository) this.store, (MediaViewModel) this.viewModel, itemId, this.navController, this.color, (Composer) composer, 0);
                return Unit.INSTANCE;
        }
    }
}
