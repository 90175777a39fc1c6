package app.navigation;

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

import k7.x_2;
import k7.z_2;

import t.z1_2;

import app.settings.SettingsStore;

import y9.a0_2;

/**
 * Builds the navigation graph. Each route string gets its content object and, where the path has
 * placeholders, an argument list. The same view model instances are handed to every route that
 * uses them.
 */
public final class AppNavGraph implements la.c_2 {
    public final MediaRepository repository;
    public final MediaViewModel mediaViewModel;
    public final z_2 navController;
    public final SettingsStore settingsStore;
    public final long color;
    public final NewsViewModel newsViewModel;
    public final NewsFeedViewModel newsFeedViewModel;
    public final SearchViewModel searchViewModel;
    public final ProfileViewModel profileViewModel;
    public final la.a_2 profileAction;
    public final ChristmasViewModel christmasViewModel;
    public final AnimeViewModel animeViewModel;
    public final KidsViewModel kidsViewModel;
    public final SuperheroViewModel superheroViewModel;
    public final MagicViewModel magicViewModel;
    public final HorrorViewModel horrorViewModel;

    public AppNavGraph(MediaRepository repository, MediaViewModel mediaViewModel, z_2 navController, SettingsStore settingsStore, long color, NewsViewModel newsViewModel, NewsFeedViewModel newsFeedViewModel, SearchViewModel searchViewModel, ProfileViewModel profileViewModel, la.a_2 profileAction, ChristmasViewModel christmasViewModel, AnimeViewModel animeViewModel, KidsViewModel kidsViewModel, SuperheroViewModel superheroViewModel, MagicViewModel magicViewModel, HorrorViewModel horrorViewModel) {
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

    @Override
    public final Object invoke(Object obj) {
        x_2 builder = (x_2) obj;
        HomeRouteContent homeContent = new HomeRouteContent(this.repository, this.mediaViewModel, this.navController, this.settingsStore, this.color);
        // Routes without an argument list pass 254 as the last value, and routes with one pass
        // 252; keep that pairing when adding a route. Every content wrapper gets its own integer
        // constant, and all of them are distinct here.
        a.a_2.e0(builder, "home", null, new k1.g_2(-1066589848, homeContent, true), 254);
        // Variant 0 with newsViewModel gives the news screen. The feed below uses 1 with
        // newsFeedViewModel.
        NewsRouteContent newsContent = new NewsRouteContent(this.navController, this.settingsStore, this.color, this.newsViewModel, 0);
        a.a_2.e0(builder, "news", null, new k1.g_2(-1179889583, newsContent, true), 254);
        // Variant 0 is movies and 1 is series.
        ListRouteContent moviesContent = new ListRouteContent(this.navController, this.settingsStore, this.color, 0);
        a.a_2.e0(builder, "movies", null, new k1.g_2(1461140208, moviesContent, true), 254);
        ListRouteContent seriesContent = new ListRouteContent(this.navController, this.settingsStore, this.color, 1);
        a.a_2.e0(builder, "series", null, new k1.g_2(-192797297, seriesContent, true), 254);
        // Parameter order (view model, repository) selects favorites. The series-detail route
        // below uses the reverse order.
        DetailRouteContent favoritesContent = new DetailRouteContent(this.mediaViewModel, this.repository, this.navController, this.settingsStore);
        a.a_2.e0(builder, "favorites", null, new k1.g_2(-1846734802, favoritesContent, true), 254);
        // navController first selects categories. Login below passes settingsStore first.
        AuthRouteContent categoriesContent = new AuthRouteContent(this.navController, this.settingsStore);
        a.a_2.e0(builder, "categories", null, new k1.g_2(794294989, categoriesContent, true), 254);
        NewsRouteContent newsFeedContent = new NewsRouteContent(this.navController, this.settingsStore, this.color, this.newsFeedViewModel, 1);
        a.a_2.e0(builder, "news_feed", null, new k1.g_2(-859642516, newsFeedContent, true), 254);
        // This constructor fixes the search variant.
        ScreenRouteContent searchContent = new ScreenRouteContent(this.navController, this.color, this.searchViewModel);
        a.a_2.e0(builder, "search", null, new k1.g_2(1781387275, searchContent, true), 254);
        AuthRouteContent loginContent = new AuthRouteContent(this.settingsStore, this.navController);
        a.a_2.e0(builder, "login", null, new k1.g_2(127449770, loginContent, true), 254);
        ProfileRouteContent profileContent = new ProfileRouteContent(this.profileViewModel, this.settingsStore, this.mediaViewModel, this.repository, this.profileAction);
        a.a_2.e0(builder, "profile", null, new k1.g_2(-1526487735, profileContent, true), 254);
        // The declared name itemId must match the path placeholder and the key NewsRouteContent
        // reads. A mismatch leaves the screen with an empty id.
        List movieDetailArguments = w0.b_2.y(ac.g_2.A("itemId", new z1_2(29)));
        NewsRouteContent movieDetailContent = new NewsRouteContent(this.repository, this.mediaViewModel, this.navController, this.color);
        a.a_2.e0(builder, "movie_detail/{itemId}", movieDetailArguments, new k1.g_2(485929181, movieDetailContent, true), 252);
        // itemId and is4k must match the path placeholders and the keys DetailRouteContent reads
        // with getString and getBoolean.
        List seriesDetailArguments = z9.k.c(new k7.f_2[]{ac.g_2.A("itemId", new ArgumentTypeSetter(5)), ac.g_2.A("is4k", new ArgumentTypeSetter(6))});
        DetailRouteContent seriesDetailContent = new DetailRouteContent(this.repository, this.mediaViewModel, this.settingsStore, this.navController);
        a.a_2.e0(builder, "series_detail/{itemId}/{is4k}", seriesDetailArguments, new k1.g_2(-1168008324, seriesDetailContent, true), 252);
        // Provider routes use CatalogRouteContent variants 2, 3, 4, 5 and 0, in this order.
        // Variant 1 belongs to the actor route, so the numbers do not follow registration order.
        CatalogRouteContent netflixContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 2);
        a.a_2.e0(builder, "provider/netflix", null, new k1.g_2(1473021467, netflixContent, true), 254);
        CatalogRouteContent disneyPlusContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 3);
        a.a_2.e0(builder, "provider/disneyplus", null, new k1.g_2(-180916038, disneyPlusContent, true), 254);
        CatalogRouteContent appleTvContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 4);
        a.a_2.e0(builder, "provider/appletv", null, new k1.g_2(-1834853543, appleTvContent, true), 254);
        CatalogRouteContent amazonVideoContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 5);
        a.a_2.e0(builder, "provider/amazonvideo", null, new k1.g_2(806176248, amazonVideoContent, true), 254);
        CatalogRouteContent skyContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 0);
        a.a_2.e0(builder, "provider/sky", null, new k1.g_2(-847761257, skyContent, true), 254);
        // Variants 0 to 5 here must match the branches in ScreenRouteContent, each paired with the
        // view model type that branch casts to.
        ScreenRouteContent christmasContent = new ScreenRouteContent(this.navController, this.christmasViewModel, this.color, 0);
        a.a_2.e0(builder, "christmas", null, new k1.g_2(1793268534, christmasContent, true), 254);
        ScreenRouteContent animeContent = new ScreenRouteContent(this.navController, this.animeViewModel, this.color, 1);
        a.a_2.e0(builder, "anime_screen", null, new k1.g_2(139331029, animeContent, true), 254);
        ScreenRouteContent kidsContent = new ScreenRouteContent(this.navController, this.kidsViewModel, this.color, 2);
        a.a_2.e0(builder, "kids", null, new k1.g_2(-1514606476, kidsContent, true), 254);
        ScreenRouteContent superheroContent = new ScreenRouteContent(this.navController, this.superheroViewModel, this.color, 3);
        a.a_2.e0(builder, "superhero", null, new k1.g_2(753474078, superheroContent, true), 254);
        ScreenRouteContent magicContent = new ScreenRouteContent(this.navController, this.magicViewModel, this.color, 4);
        a.a_2.e0(builder, "magic", null, new k1.g_2(-900463427, magicContent, true), 254);
        ScreenRouteContent horrorContent = new ScreenRouteContent(this.navController, this.horrorViewModel, this.color, 5);
        a.a_2.e0(builder, "horror", null, new k1.g_2(1740566364, horrorContent, true), 254);
        // genreId and genreName fill path segments, and filter and year fill the query part. All
        // four names must appear in the route string below.
        List genreArguments = z9.k.c(new k7.f_2[]{ac.g_2.A("genreId", new z1_2(27)), ac.g_2.A("genreName", new z1_2(28)),
                ac.g_2.A("filter", new ArgumentTypeSetter(0)), ac.g_2.A("year", new ArgumentTypeSetter(1))});
        GenreRouteContent genreContent = new GenreRouteContent(this.navController, this.color);
        a.a_2.e0(builder, "genre_results/{genreId}/{genreName}?filter={filter}&year={year}", genreArguments,
                new k1.g_2(86628859, genreContent, true), 252);
        // actorName is the only argument and must match the path placeholder.
        List actorArguments = w0.b_2.y(ac.g_2.A("actorName", new ArgumentTypeSetter(2)));
        CatalogRouteContent actorContent = new CatalogRouteContent(this.mediaViewModel, this.navController, this.color, 1);
        a.a_2.e0(builder, "actor_detail/{actorName}", actorArguments, new k1.g_2(-1567308646, actorContent, true), 252);
        return a0_2.a;
    }
}
