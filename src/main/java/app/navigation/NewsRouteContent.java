package app.navigation;

import android.os.BaseBundle;

import androidx.lifecycle.ViewModel;

import c1.n_2;

import app.data.MediaRepository;

import app.ui.Screens;

import app.viewmodel.MediaViewModel;
import app.viewmodel.NewsFeedViewModel;
import app.viewmodel.NewsViewModel;

import k7.z_2;

import app.settings.SettingsStore;

import y9.a0_2;

/**
 * Route content shared by three screens. Variant 0 is news and 1 is the news feed, both with a
 * SettingsStore in store. Variant 2 is movie detail, with a MediaRepository in store. The casts in
 * invoke rely on that pairing.
 */
public final class NewsRouteContent implements la.g_2 {
    public final int variant;
    public final z_2 navController;
    public final long color;
    public final Object store;
    public final ViewModel viewModel;

    /**
     * Always the movie-detail variant.
     */
    public NewsRouteContent(MediaRepository repository, MediaViewModel mediaViewModel, z_2 navController, long color) {
        this.variant = 2;
        this.store = repository;
        this.viewModel = mediaViewModel;
        this.navController = navController;
        this.color = color;
    }

    /**
     * Pass 0 or 1 here. Any other value reaches the movie-detail branch, whose casts expect a
     * MediaRepository and a MediaViewModel.
     */
    public NewsRouteContent(z_2 navController, SettingsStore settingsStore, long color, ViewModel viewModel, int variant) {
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
                Screens.NewsScreen(this.navController, (SettingsStore) this.store, this.color, (NewsViewModel) this.viewModel, (n_2) composer, 0);
                return a0_2.a;
            case 1:
                Screens.NewsFeedScreen(this.navController, (SettingsStore) this.store, this.color, (NewsFeedViewModel) this.viewModel, (n_2) composer, 0);
                return a0_2.a;
            default:
                k7.j_2 backStackEntry = (k7.j_2) entry;
                BaseBundle arguments = backStackEntry.q.a();
                String itemId;
                // A missing bundle and a missing itemId both give an empty id, so the screen never
                // receives null.
                if (arguments == null || (itemId = arguments.getString("itemId")) == null) {
                    itemId = "";
                }
                Screens.MovieDetailScreen((MediaRepository) this.store, (MediaViewModel) this.viewModel, itemId, this.navController, this.color, (n_2) composer, 0);
                return a0_2.a;
        }
    }
}
