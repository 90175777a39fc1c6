/*
 * Holds every dependency the root screen needs (the navigation controller, media repository,
 * settings store, twelve view models and a profile callback) and, when invoked with a Composer,
 * hands them unchanged to AppHost.Content and returns Unit. The constructor writes each field
 * once, and only invoke reads them, so the object acts as a fixed argument bundle for one
 * composable call.
 */
package app.navigation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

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

import androidx.navigation.NavHostController;

import app.settings.SettingsStore;

import kotlin.Unit;

public final class AppContent implements Function2 {
    public final NavHostController navController;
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
    /**
     * Zero-argument function passed along as the last dependency; it is forwarded here, never
     * called.
     */
    public final Function0 profileAction;

    /**
     * Copies each argument into the matching field. The fields follow the parameter order
     * AppHost.Content expects, so a new dependency must be added at the same position in the
     * fields, this constructor and the call in invoke.
     */
    public AppContent(NavHostController navController, MediaRepository repository, MediaViewModel mediaViewModel, AppViewModel appViewModel, NewsFeedViewModel newsFeedViewModel, NewsViewModel newsViewModel, SearchViewModel searchViewModel, ChristmasViewModel christmasViewModel, KidsViewModel kidsViewModel, SuperheroViewModel superheroViewModel, MagicViewModel magicViewModel, ProfileViewModel profileViewModel, SettingsStore settingsStore, AnimeViewModel animeViewModel, HorrorViewModel horrorViewModel, Function0 profileAction, int flags) {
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

    /**
     * The first argument must be the Composer. The second argument is ignored, and the changed
     * flags for the child call come from a fixed constant instead.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A ClassCastException here means the caller passed something other than a Composer as the
        // first argument.
        Composer composer = (Composer) obj;
        // Changed flags forwarded to the composable call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(2097153);
        // The composer and the computed flags go last, after the dependencies, in the positions
        // AppHost.Content reads them.
        AppHost.Content(this.navController, this.repository, this.mediaViewModel, this.appViewModel, this.newsFeedViewModel, this.newsViewModel, this.searchViewModel, this.christmasViewModel, this.kidsViewModel, this.superheroViewModel, this.magicViewModel, this.profileViewModel, this.settingsStore, this.animeViewModel, this.horrorViewModel, this.profileAction, composer, changed);
        return Unit.INSTANCE;
    }
}
