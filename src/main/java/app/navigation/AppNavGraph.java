/*
 * Builds the app's navigation graph. Given a NavGraphBuilder, it registers one destination per
 * route string, each backed by a small route-content object that captures just the dependencies
 * its screen needs. Each content object is wrapped by ComposableLambdaKt.composableLambdaInstance
 * with its own fixed key before it goes to Destinations.composable. Several content classes serve
 * more than one route, and the screen they draw is chosen either by an integer tag or by which
 * overloaded constructor is called. Routes with parameters also pass a list of named arguments
 * whose names match the brace placeholders in the route pattern.
 */
package app.navigation;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.data.MediaRepository;

import app.ui.HomeRouteContent;

import app.viewmodel.AnimeViewModel;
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

import java.util.List;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;


import app.settings.SettingsStore;

import kotlin.Unit;

/**
 * Implements Function1 so it can be passed wherever a builder-taking lambda is expected; invoke
 * casts its argument to NavGraphBuilder.
 */
public final class AppNavGraph implements Function1 {
    public final MediaRepository repository;
    public final MediaViewModel mediaViewModel;
    public final NavHostController navController;
    public final SettingsStore settingsStore;
    /**
     * Color value handed unchanged to each screen that takes one; it is never altered here.
     */
    public final long color;
    public final NewsViewModel newsViewModel;
    public final NewsFeedViewModel newsFeedViewModel;
    public final SearchViewModel searchViewModel;
    public final ProfileViewModel profileViewModel;
    public final Function0 profileAction;
    public final ChristmasViewModel christmasViewModel;
    public final AnimeViewModel animeViewModel;
    public final KidsViewModel kidsViewModel;
    public final SuperheroViewModel superheroViewModel;
    public final MagicViewModel magicViewModel;
    public final HorrorViewModel horrorViewModel;

    /**
     * Only stores the dependencies; no destination is registered until invoke runs with a builder.
     */
    public AppNavGraph(MediaRepository repository, MediaViewModel mediaViewModel, NavHostController navController, SettingsStore settingsStore, long color, NewsViewModel newsViewModel, NewsFeedViewModel newsFeedViewModel, SearchViewModel searchViewModel, ProfileViewModel profileViewModel, Function0 profileAction, ChristmasViewModel christmasViewModel, AnimeViewModel animeViewModel, KidsViewModel kidsViewModel, SuperheroViewModel superheroViewModel, MagicViewModel magicViewModel, HorrorViewModel horrorViewModel) {
        this.repository = repository;
        this.mediaViewModel = mediaViewModel;
        this.navController = navController;
        this.settingsStore = settingsStore;
        this.color = color;
        this.newsViewModel = newsViewModel;
        this.newsFeedViewModel = newsFeedViewModel;
        this.searchViewModel = searchViewModel;
        this.profileViewModel = profileViewModel;
        this.profileAction = profileAction;
        this.christmasViewModel = christmasViewModel;
        this.animeViewModel = animeViewModel;
        this.kidsViewModel = kidsViewModel;
        this.superheroViewModel = superheroViewModel;
        this.magicViewModel = magicViewModel;
        this.horrorViewModel = horrorViewModel;
    }

    /**
     * Registers all destinations on the builder passed in and returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        NavGraphBuilder builder = (NavGraphBuilder) obj;
        // The home route is the only one built from HomeRouteContent, which receives the
        // repository, media view model, controller, settings and color.
        HomeRouteContent homeContent = new HomeRouteContent(this.repository, this.mediaViewModel, this.navController, this.settingsStore, this.color);
        Destinations.composable(builder, "home", null, ComposableLambdaKt.composableLambdaInstance(-1066589848, true, homeContent), 254);
        // NewsRouteContent tag 0 draws NewsScreen and casts its view model to NewsViewModel, so
        // this tag must be paired with newsViewModel.
        NewsRouteContent newsContent = new NewsRouteContent(this.navController, this.settingsStore, this.color, this.newsViewModel, 0);
        Destinations.composable(builder, "news", null, ComposableLambdaKt.composableLambdaInstance(-1179889583, true, newsContent), 254);
        // ListRouteContent tag 0 draws MoviesScreen; tag 1 on the next route draws SeriesScreen.
        ListRouteContent moviesContent = new ListRouteContent(this.navController, this.settingsStore, this.color, 0);
        Destinations.composable(builder, "movies", null, ComposableLambdaKt.composableLambdaInstance(1461140208, true, moviesContent), 254);
        ListRouteContent seriesContent = new ListRouteContent(this.navController, this.settingsStore, this.color, 1);
        Destinations.composable(builder, "series", null, ComposableLambdaKt.composableLambdaInstance(-192797297, true, seriesContent), 254);
        // This DetailRouteContent constructor takes the media view model first and the controller
        // before the settings, which sets variant 0 and draws FavoritesScreen. The other
        // constructor, with the repository first and the settings before the controller, draws the
        // series detail screen instead.
        DetailRouteContent favoritesContent = new DetailRouteContent(this.mediaViewModel, this.repository, this.navController, this.settingsStore);
        Destinations.composable(builder, "favorites", null, ComposableLambdaKt.composableLambdaInstance(-1846734802, true, favoritesContent), 254);
        // Built with the controller first, AuthRouteContent sets variant 0 and draws
        // CategoriesScreen; the login route below passes the settings first to get the login
        // screen.
        AuthRouteContent categoriesContent = new AuthRouteContent(this.navController, this.settingsStore);
        Destinations.composable(builder, "categories", null, ComposableLambdaKt.composableLambdaInstance(794294989, true, categoriesContent), 254);
        // Tag 1 makes NewsRouteContent draw NewsFeedScreen and cast its view model to
        // NewsFeedViewModel.
        NewsRouteContent newsFeedContent = new NewsRouteContent(this.navController, this.settingsStore, this.color, this.newsFeedViewModel, 1);
        Destinations.composable(builder, "news_feed", null, ComposableLambdaKt.composableLambdaInstance(-859642516, true, newsFeedContent), 254);
        // The three-argument ScreenRouteContent constructor fixes variant 6, which falls to the
        // default branch and draws SearchScreen.
        ScreenRouteContent searchContent = new ScreenRouteContent(this.navController, this.color, this.searchViewModel);
        Destinations.composable(builder, "search", null, ComposableLambdaKt.composableLambdaInstance(1781387275, true, searchContent), 254);
        AuthRouteContent loginContent = new AuthRouteContent(this.settingsStore, this.navController);
        Destinations.composable(builder, "login", null, ComposableLambdaKt.composableLambdaInstance(127449770, true, loginContent), 254);
        // ProfileRouteContent has a single behaviour: it builds a remembered callback from the
        // media view model, repository and profileAction and gives it to ProfileScreen.
        ProfileRouteContent profileContent = new ProfileRouteContent(this.profileViewModel, this.settingsStore, this.mediaViewModel, this.repository, this.profileAction);
        Destinations.composable(builder, "profile", null, ComposableLambdaKt.composableLambdaInstance(-1526487735, true, profileContent), 254);
        // Declares the itemId argument named by the {itemId} placeholder. The content reads it
        // from the entry's bundle and uses an empty string when it is absent.
        List movieDetailArguments = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("itemId", new ArgumentTypeSetter(29)));
        // The four-argument NewsRouteContent constructor sets variant 2, which draws
        // MovieDetailScreen with the repository and media view model.
        NewsRouteContent movieDetailContent = new NewsRouteContent(this.repository, this.mediaViewModel, this.navController, this.color);
        Destinations.composable(builder, "movie_detail/{itemId}", movieDetailArguments, ComposableLambdaKt.composableLambdaInstance(485929181, true, movieDetailContent), 252);
        // Declares both path placeholders of the series detail route. is4k is read with
        // getBoolean, so a missing value becomes false.
        List seriesDetailArguments = CollectionsKt.listOf(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("itemId", new ArgumentTypeSetter(5)), NamedNavArgumentKt.navArgument("is4k", new ArgumentTypeSetter(6))});
        // Taking the repository first and the controller last selects DetailRouteContent variant
        // 1, the series detail screen.
        DetailRouteContent seriesDetailContent = new DetailRouteContent(this.repository, this.mediaViewModel, this.settingsStore, this.navController);
        Destinations.composable(builder, "series_detail/{itemId}/{is4k}", seriesDetailArguments, ComposableLambdaKt.composableLambdaInstance(-1168008324, true, seriesDetailContent), 252);
        // The provider routes share CatalogRouteContent and differ only in the integer passed
        // last. It is 2, 3, 4 and 5 here, 0 for the sky route and 1 for the actor route further
        // down, so each value is used once.
        CatalogRouteContent netflixContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 2);
        Destinations.composable(builder, "provider/netflix", null, ComposableLambdaKt.composableLambdaInstance(1473021467, true, netflixContent), 254);
        CatalogRouteContent disneyPlusContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 3);
        Destinations.composable(builder, "provider/disneyplus", null, ComposableLambdaKt.composableLambdaInstance(-180916038, true, disneyPlusContent), 254);
        CatalogRouteContent appleTvContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 4);
        Destinations.composable(builder, "provider/appletv", null, ComposableLambdaKt.composableLambdaInstance(-1834853543, true, appleTvContent), 254);
        CatalogRouteContent amazonVideoContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 5);
        Destinations.composable(builder, "provider/amazonvideo", null, ComposableLambdaKt.composableLambdaInstance(806176248, true, amazonVideoContent), 254);
        CatalogRouteContent skyContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 0);
        Destinations.composable(builder, "provider/sky", null, ComposableLambdaKt.composableLambdaInstance(-847761257, true, skyContent), 254);
        // The themed screens share ScreenRouteContent, with tags 0 to 5 mapping to Christmas,
        // Anime, Kids, Superhero, Magic and Horror. Each tag must be paired with the matching view
        // model, because the content casts it to that type.
        ScreenRouteContent christmasContent = new ScreenRouteContent(this.navController, this.christmasViewModel, this.color, 0);
        Destinations.composable(builder, "christmas", null, ComposableLambdaKt.composableLambdaInstance(1793268534, true, christmasContent), 254);
        ScreenRouteContent animeContent = new ScreenRouteContent(this.navController, this.animeViewModel, this.color, 1);
        Destinations.composable(builder, "anime_screen", null, ComposableLambdaKt.composableLambdaInstance(139331029, true, animeContent), 254);
        ScreenRouteContent kidsContent = new ScreenRouteContent(this.navController, this.kidsViewModel, this.color, 2);
        Destinations.composable(builder, "kids", null, ComposableLambdaKt.composableLambdaInstance(-1514606476, true, kidsContent), 254);
        ScreenRouteContent superheroContent = new ScreenRouteContent(this.navController, this.superheroViewModel, this.color, 3);
        Destinations.composable(builder, "superhero", null, ComposableLambdaKt.composableLambdaInstance(753474078, true, superheroContent), 254);
        ScreenRouteContent magicContent = new ScreenRouteContent(this.navController, this.magicViewModel, this.color, 4);
        Destinations.composable(builder, "magic", null, ComposableLambdaKt.composableLambdaInstance(-900463427, true, magicContent), 254);
        ScreenRouteContent horrorContent = new ScreenRouteContent(this.navController, this.horrorViewModel, this.color, 5);
        Destinations.composable(builder, "horror", null, ComposableLambdaKt.composableLambdaInstance(1740566364, true, horrorContent), 254);
        // Declares genreId and genreName from the path, plus filter and year, which appear as
        // query parameters after the question mark in the route pattern.
        List genreArguments = CollectionsKt.listOf(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("genreId", new ArgumentTypeSetter(27)), NamedNavArgumentKt.navArgument("genreName", new ArgumentTypeSetter(28)),
                NamedNavArgumentKt.navArgument("filter", new ArgumentTypeSetter(0)), NamedNavArgumentKt.navArgument("year", new ArgumentTypeSetter(1))});
        GenreRouteContent genreContent = new GenreRouteContent(this.navController, this.color);
        Destinations.composable(builder, "genre_results/{genreId}/{genreName}?filter={filter}&year={year}", genreArguments,
                ComposableLambdaKt.composableLambdaInstance(86628859, true, genreContent), 252);
        // actorName is the only argument of the actor route, matching its single placeholder.
        List actorArguments = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("actorName", new ArgumentTypeSetter(2)));
        CatalogRouteContent actorContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 1);
        Destinations.composable(builder, "actor_detail/{actorName}", actorArguments, ComposableLambdaKt.composableLambdaInstance(-1567308646, true, actorContent), 252);
        return Unit.INSTANCE;
    }
}
