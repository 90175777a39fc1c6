package app.host;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import app.data.MediaRepository;
import app.navigation.AppNavGraph;
import app.settings.SettingsStore;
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

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's top-level content. AppContent passes one flags int for all sixteen values, which a
 * Kotlin composable of this many parameters cannot take, so the body is HostUi.Host, with the
 * navigation graph built here for the focus colour it reads.
 */
public final class AppHost {
    public static final void Content(NavHostController navController, MediaRepository repository, MediaViewModel mediaViewModel, AppViewModel appViewModel, NewsFeedViewModel newsFeedViewModel, NewsViewModel newsViewModel, SearchViewModel searchViewModel, ChristmasViewModel christmasViewModel, KidsViewModel kidsViewModel, SuperheroViewModel superheroViewModel, MagicViewModel magicViewModel, ProfileViewModel profileViewModel, SettingsStore settingsStore, AnimeViewModel animeViewModel, HorrorViewModel horrorViewModel, Function0 profileAction, Composer composer, int changed) {
        Function1<Long, AppNavGraph> navGraph = color -> new AppNavGraph(repository, mediaViewModel, navController, settingsStore, color, newsViewModel, newsFeedViewModel, searchViewModel, profileViewModel, profileAction, christmasViewModel, animeViewModel, kidsViewModel, superheroViewModel, magicViewModel, horrorViewModel);
        HostUi.Host(navController, appViewModel, settingsStore, navGraph, composer, 0);
    }
}
