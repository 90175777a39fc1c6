package app.navigation;

import c1.n_2;
import c1.u_2;

import app.data.MediaRepository;

import app.host.AppHost;

import app.viewmodel.AnimeViewModel;
import app.viewmodel.AppViewModel;
import app.viewmodel.ChristmasViewModel;
import app.viewmodel.HorrorViewModel;
import app.viewmodel.KidsViewModel;
import app.viewmodel.MagicViewModel;
import app.viewmodel.MediaViewModel;
import app.viewmodel.NewsFeedViewModel;
import app.viewmodel.NewsViewModel;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.SearchViewModel;
import app.viewmodel.SuperheroViewModel;

import k7.z_2;

import app.settings.SettingsStore;

import y9.a0_2;

/**
 * Top-level composable lambda that hands every view model, the settings store and the profile
 * action to AppHost.Content.
 */
public final class AppContent implements la.e_2 {
    public final z_2 navController;
    public final MediaRepository repository;
    public final MediaViewModel mediaViewModel;
    public final AppViewModel appViewModel;
    public final NewsFeedViewModel newsFeedViewModel;
    public final NewsViewModel newsViewModel;
    public final SearchViewModel searchViewModel;
    public final ChristmasViewModel christmasViewModel;
    public final KidsViewModel kidsViewModel;
    public final SuperheroViewModel superheroViewModel;
    public final MagicViewModel magicViewModel;
    public final ProfileViewModel profileViewModel;
    public final SettingsStore settingsStore;
    public final AnimeViewModel animeViewModel;
    public final HorrorViewModel horrorViewModel;
    public final la.a_2 profileAction;

    /**
     * All references are stored once, so every recomposition forwards the same instances.
     */
    public AppContent(z_2 navController, MediaRepository repository, MediaViewModel mediaViewModel, AppViewModel appViewModel, NewsFeedViewModel newsFeedViewModel, NewsViewModel newsViewModel, SearchViewModel searchViewModel, ChristmasViewModel christmasViewModel, KidsViewModel kidsViewModel, SuperheroViewModel superheroViewModel, MagicViewModel magicViewModel, ProfileViewModel profileViewModel, SettingsStore settingsStore, AnimeViewModel animeViewModel, HorrorViewModel horrorViewModel, la.a_2 profileAction, int flags) {
        this.navController = navController;
        this.repository = repository;
        this.mediaViewModel = mediaViewModel;
        this.appViewModel = appViewModel;
        this.newsFeedViewModel = newsFeedViewModel;
        this.newsViewModel = newsViewModel;
        this.searchViewModel = searchViewModel;
        this.christmasViewModel = christmasViewModel;
        this.kidsViewModel = kidsViewModel;
        this.superheroViewModel = superheroViewModel;
        this.magicViewModel = magicViewModel;
        this.profileViewModel = profileViewModel;
        this.settingsStore = settingsStore;
        this.animeViewModel = animeViewModel;
        this.horrorViewModel = horrorViewModel;
        this.profileAction = profileAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        // Changed flags forwarded to the composable call.
        int changed = u_2.J(2097153);
        // Arguments must follow the parameter order of AppHost.Content exactly, with composer and
        // the flags last.
        AppHost.Content(this.navController, this.repository, this.mediaViewModel, this.appViewModel, this.newsFeedViewModel, this.newsViewModel, this.searchViewModel, this.christmasViewModel, this.kidsViewModel, this.superheroViewModel, this.magicViewModel, this.profileViewModel, this.settingsStore, this.animeViewModel, this.horrorViewModel, this.profileAction, composer, changed);
        return a0_2.a;
    }
}
