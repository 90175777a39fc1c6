/*
 * Compose screens of the app: each hands its request to load, along with the values the request
 * depends on, and draws its content once Loaded passes the result on. Most list screens only
 * choose a query or a ViewModel for ItemsScreen. Navigation uses route strings on the
 * NavHostController, with names URI-encoded. Settings come from SettingsStore flows collected with
 * collectAsState and cast, or straight from the settings DataStore. Login stores the server
 * address, token, user id and accounts, and only then hands the token to both Retrofit clients.
 */
@file:JvmName("Screens")

package app.ui

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavHostController
import app.data.MediaRepository
import app.settings.NullableStringPrefWriter
import app.settings.SavedAccount
import app.settings.SettingsDataStoreHolder
import app.settings.SettingsStore
import app.settings.stickyAudio4kKey
import app.settings.stickyAudioHdKey
import app.settings.stickySubtitle4kKey
import app.settings.stickySubtitleHdKey
import app.settings.write
import app.viewmodel.AnimeViewModel
import app.viewmodel.ChristmasViewModel
import app.viewmodel.HorrorViewModel
import app.viewmodel.KidsViewModel
import app.viewmodel.MagicViewModel
import app.viewmodel.MediaViewModel
import app.viewmodel.NewsFeedViewModel
import app.viewmodel.NewsViewModel
import app.viewmodel.SearchViewModel
import com.example.jellyclient2025.api.BackendRetrofitClient
import com.example.jellyclient2025.api.Item
import com.example.jellyclient2025.api.LoginRequest
import com.example.jellyclient2025.api.RetrofitClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private val homeRoutes = listOf(
    "Suche" to "search", "Filme" to "movies", "Serien" to "series", "Kategorien" to "categories",
    "Favoriten" to "favorites", "Neuigkeiten" to "news", "Neu in der Bibliothek" to "news_feed",
    "Netflix" to "provider/netflix", "Disney+" to "provider/disneyplus", "Apple TV+" to "provider/appletv",
    "Amazon Video" to "provider/amazonvideo", "Sky" to "provider/sky", "Weihnachten" to "christmas",
    "Anime" to "anime_screen", "Kinder" to "kids", "Superhelden" to "superhero", "Magie" to "magic",
    "Horror" to "horror", "Profil" to "profile",
)

/**
 * Start screen: one button per homeRoutes entry, in list order, then the twelve newest items. When
 * the hero setting is true, the first of them is also shown above the list with its overview.
 */
@Composable
fun HomeScreen(repository: MediaRepository, mediaViewModel: MediaViewModel, navController: NavHostController, settingsStore: SettingsStore, color: Long) {
    // Null until the setting is first read. Only true shows the highlight, so null and false both
    // hide it.
    val showHero = settingsStore.showHeroOnStartFlow.collectAsState(null).value as Boolean?
    val latest = load { repository.latest(12) }
    Screen("Startseite", color) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            homeRoutes.forEach { (label, route) -> Button({ navController.navigate(route) }) { Text(label) } }
        }
        Loaded(latest) { items ->
            if (showHero == true) {
                Text("Highlight", style = MaterialTheme.typography.titleMedium)
                ItemRow(items.first(), color) { openItem(navController, items.first(), false) }
                Text(items.first().overview.orEmpty())
            }
            Text("Neueste Titel", style = MaterialTheme.typography.titleMedium)
            items.forEach { ItemRow(it, color) { openItem(navController, it, false) } }
        }
    }
}

/** Server address, user name and password; on success the store and both clients are set, then [onLoggedIn]. */
@Composable
fun LoginScreen(settingsStore: SettingsStore, onLoggedIn: () -> Unit) {
    // Both stored values start as null, so the fields show "" until the stored ones arrive.
    // Because remember is keyed on them, the field is refilled whenever the stored value changes,
    // and any typing is dropped.
    val storedServer = settingsStore.serverIpFlow.collectAsState(null).value as String?
    val storedUser = settingsStore.usernameFlow.collectAsState(null).value as String?
    var server by remember(storedServer) { mutableStateOf(storedServer.orEmpty()) }
    var user by remember(storedUser) { mutableStateOf(storedUser.orEmpty()) }
    var password by remember { mutableStateOf("") }
    // Null hides the error line; otherwise it holds the text that login returned.
    var message by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    Screen("Anmelden", DefaultFocusColor) {
        OutlinedTextField(server, { server = it }, label = { Text("Serveradresse") })
        OutlinedTextField(user, { user = it }, label = { Text("Benutzername") })
        OutlinedTextField(password, { password = it }, label = { Text("Passwort") }, visualTransformation = PasswordVisualTransformation())
        Button({
            scope.launch {
                // Server and user name are trimmed but the password is not; for example, "
                // host:8096 " is stored as "host:8096".
                message = login(settingsStore, server.trim(), user.trim(), password)
                if (message == null) onLoggedIn()
            }
        }) { Text("Anmelden") }
        message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

/** Logs in and stores what AutoLoginCoroutine reads at the next start; null on success, else the message. */
private suspend fun login(store: SettingsStore, server: String, user: String, password: String): String? {
    // Any empty field stops here, before anything is stored or sent.
    if (server.isEmpty() || user.isEmpty() || password.isEmpty()) return "Bitte Serveradresse, Benutzername und Passwort eingeben."
    val dataStore = SettingsDataStoreHolder.getDataStore(store.context)
    // The address is stored before the request because RetrofitClient.retrofit takes its base URL
    // from the stored server address on every call. The address stays stored even when the login
    // then fails.
    dataStore.edit { it[SettingsStore.serverIpKey] = server }
    val response = try {
        RetrofitClient.api().authenticateByName(LoginRequest(user, password))
    } catch (e: Exception) {
        return "Server nicht erreichbar: ${e.message}"
    }
    val body = response.body()
    if (!response.isSuccessful || body == null) {
        // A 401 means wrong credentials. Every other failure, or a success without a body, shows
        // its status, for example "Anmeldung fehlgeschlagen (500).".
        return if (response.code() == 401) "Benutzername oder Passwort falsch." else "Anmeldung fehlgeschlagen (${response.code()})."
    }
    val userId = body.user.id ?: ""
    @Suppress("UNCHECKED_CAST")
    val accounts = store.savedUsersFlow.first() as List<SavedAccount>
    // Token, user id and the extended account list go into one edit, so they are written together.
    dataStore.edit {
        it[SettingsStore.tokenKey] = body.accessToken
        it[SettingsStore.userIdKey] = userId
        it[SettingsStore.savedUsersKey] = SavedAccount.add(accounts, SavedAccount(user, password))
    }
    store.setUsername(user, null)
    // Both clients get the new token only after it is stored. From then on, RetrofitClient adds it
    // as X-Emby-Token to each request that has no header of its own.
    BackendRetrofitClient.setToken(body.accessToken)
    RetrofitClient.init(body.accessToken, userId)
    return null
}

@Composable
fun NewsScreen(navController: NavHostController, settingsStore: SettingsStore, color: Long, viewModel: NewsViewModel) {
    val news = load { viewModel.news() }
    Screen("Neuigkeiten", color) {
        Loaded(news) { entries ->
            entries.forEach {
                Text(it.title, style = MaterialTheme.typography.titleMedium)
                Text(it.date, style = MaterialTheme.typography.bodySmall)
                Text(it.text)
            }
        }
    }
}

/**
 * The library's newest items as NewsFeedViewModel fetches them, 20 at a time.
 */
@Composable
fun NewsFeedScreen(navController: NavHostController, settingsStore: SettingsStore, color: Long, viewModel: NewsFeedViewModel) =
    ItemsScreen("Neu in der Bibliothek", color, navController, load { viewModel.items() })

/**
 * Movies, optionally of one year; year is passed to load so that another year loads again. For
 * example, "1999" queries IncludeItemTypes=Movie and Years=1999, while null or "" queries movies
 * of all years.
 */
@Composable
fun MoviesScreen(navController: NavHostController, settingsStore: SettingsStore, color: Long, year: String?) =
    ItemsScreen("Filme", color, navController, load(year) { MediaRepository().items(mapOf("IncludeItemTypes" to "Movie") + yearQuery(year)) })

/** Series open in the version of the user's series quality (4K or HD). */
@Composable
fun SeriesScreen(navController: NavHostController, settingsStore: SettingsStore, color: Long) {
    // The quality setting is stored per user under series_quality_ followed by the name. Because
    // remember is keyed on the user, its flow is built anew when the name changes.
    val user = settingsStore.usernameFlow.collectAsState(null).value as String?
    val quality by remember(user) { settingsStore.getStringSetting("series_quality_$user") }.collectAsState(null)
    // Only the exact value "4K" turns the flag on; null or any other value gives false.
    ItemsScreen("Serien", color, navController, load { MediaRepository().items(mapOf("IncludeItemTypes" to "Series")) }, quality == "4K")
}

@Composable
fun FavoritesScreen(mediaViewModel: MediaViewModel, repository: MediaRepository, navController: NavHostController, settingsStore: SettingsStore) =
    ItemsScreen("Favoriten", DefaultFocusColor, navController, load { repository.items(mapOf("Filters" to "IsFavorite")) })

/** The genres; one opens its results, narrowed by [filter] ("movies" or "series") when given. */
@Composable
fun CategoriesScreen(navController: NavHostController, settingsStore: SettingsStore, filter: String?) {
    val genres = load { MediaRepository().genres() }
    Screen("Kategorien", DefaultFocusColor) {
        // Each button's route carries the genre id and the URI-encoded name, plus ?filter= only
        // when a filter is set. For example, id g1, name "Sci-Fi & Fantasy" and filter "movies"
        // give genre_results/g1/Sci-Fi%20%26%20Fantasy?filter=movies.
        Loaded(genres) { list ->
            list.forEach { genre ->
                Button({ navController.navigate("genre_results/${genre.id}/${Uri.encode(genre.name)}" + (filter?.let { "?filter=$it" } ?: "")) }) {
                    Text(genre.name)
                }
            }
        }
    }
}

@Composable
fun GenreResultsScreen(navController: NavHostController, genreId: String, genreName: String, filter: String?, year: String?, color: Long) {
    // Only "movies" and "series" narrow the type; null or any other filter adds no type parameter.
    val types = when (filter) {
        "movies" -> mapOf("IncludeItemTypes" to "Movie")
        "series" -> mapOf("IncludeItemTypes" to "Series")
        else -> emptyMap()
    }
    // The title parts are joined with " · ": the genre name, the chosen type's display name when a
    // filter applies, and the year when given.
    val title = listOfNotNull(genreName, types.values.firstOrNull()?.let(::typeName), year).joinToString(" · ")
    // The name only shapes the title. The query uses the id, type and year, and those are the
    // values passed to load.
    ItemsScreen(title, color, navController, load(genreId, filter, year) { MediaRepository().items(mapOf("GenreIds" to genreId) + types + yearQuery(year)) })
}

private fun yearQuery(year: String?) = if (year.isNullOrEmpty()) emptyMap() else mapOf("Years" to year)

@Composable
fun MovieDetailScreen(repository: MediaRepository, mediaViewModel: MediaViewModel, itemId: String, navController: NavHostController, color: Long) {
    val item = load(itemId) { repository.item(itemId) }
    var error by remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    Loaded(item) { movie ->
        Screen(movie.name, color) {
            Details(movie)
            // The label reads isFavorite, which prefers the flag changed in this session over the
            // item's UserData. So the label switches after a toggle without the item being
            // reloaded.
            Button({
                scope.launch {
                    // Success clears an earlier error. A failure shows errorText of the exception,
                    // and the session's favourite flag stays as it was.
                    error = try {
                        mediaViewModel.toggleFavorite(movie)
                        null
                    } catch (e: Exception) {
                        errorText(e)
                    }
                }
            }) { Text(if (mediaViewModel.isFavorite(movie)) "Aus Favoriten entfernen" else "Zu Favoriten hinzufügen") }
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            movie.people.orEmpty().forEach { person ->
                Button({ navController.navigate("actor_detail/${Uri.encode(person.name)}") }) { Text(person.name) }
            }
        }
    }
}

/**
 * One line of type name, year and comma-joined genres, with missing parts left out, followed by
 * the overview or "".
 */
@Composable
private fun Details(item: Item) {
    Text(listOfNotNull(typeName(item.type), item.year?.toString(), item.genres?.joinToString(", ")).joinToString(" · "))
    Text(item.overview.orEmpty())
}

/**
 * The series with its episodes; when sticky_tracks_enabled, the remembered audio and subtitle
 * choice of its HD or 4K version, "Automatisch" removing it.
 */
@Composable
fun SeriesDetailScreen(repository: MediaRepository, mediaViewModel: MediaViewModel, settingsStore: SettingsStore, itemId: String, navController: NavHostController, is4k: Boolean) {
    // Series and episodes are two separate loads, both keyed on the item id, so the episodes can
    // still be loading while the series is shown.
    val series = load(itemId) { repository.item(itemId) }
    val episodes = load(itemId) { repository.episodes(itemId) }
    // False until the setting is read, so the track choices appear only once it reads true.
    val sticky = settingsStore.stickyTracksEnabledFlow.collectAsState(false).value as Boolean
    Loaded(series) { item ->
        Screen(item.name, DefaultFocusColor) {
            Details(item)
            Text(if (is4k) "Version: 4K" else "Version: HD")
            if (sticky) {
                TrackChoice(settingsStore, item, "Audio", "Tonspur", if (is4k) 2 else 0)
                TrackChoice(settingsStore, item, "Subtitle", "Untertitel", if (is4k) 3 else 1)
            }
            Text("Folgen", style = MaterialTheme.typography.titleMedium)
            // Each episode shows as season, episode and name; for example, season 1, episode 3,
            // "Pilot" gives "S1 E3 · Pilot".
            Loaded(episodes) { list -> list.forEach { Text("S${it.season} E${it.episode} · ${it.name}") } }
        }
    }
}

/** The remembered track of one type, stored through NullableStringPrefWriter [kind] (0/1 HD, 2/3 4K). */
@Composable
private fun TrackChoice(settingsStore: SettingsStore, series: Item, type: String, label: String, kind: Int) {
    // kind indexes the four key functions, so it must be 0 to 3; the key is built from this
    // series' id.
    val key = listOf(::stickyAudioHdKey, ::stickySubtitleHdKey, ::stickyAudio4kKey, ::stickySubtitle4kKey)[kind](series.id)
    // Because remember is keyed on the key, another series or kind rebuilds the flow. The value is
    // null until it is read and whenever nothing is stored.
    val chosen by remember(key) { SettingsDataStoreHolder.getDataStore(settingsStore.context).data.map { it[key] } }.collectAsState(null)
    val scope = rememberCoroutineScope()
    val tracks = series.mediaStreams.orEmpty().filter { it.type == type }
    // The stored index is matched against the series' stream indexes. No stored value, or one that
    // no stream has, shows "Automatisch".
    Text("$label: " + (tracks.firstOrNull { it.index == chosen }?.displayTitle ?: "Automatisch"))
    // The first button carries a null index, the others each stream's index and title. Every write
    // goes through settingsStore with this kind and series id.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        (listOf(null to "Automatisch") + tracks.map { it.index to it.displayTitle.orEmpty() }).forEach { (index, title) ->
            Button({ scope.launch { settingsStore.write(NullableStringPrefWriter(index, series.id, null, kind)) } }) { Text(title) }
        }
    }
}

/** Results for the typed term; the last query is shown again. */
@Composable
fun SearchScreen(navController: NavHostController, color: Long, viewModel: SearchViewModel) {
    val last by viewModel.lastQuery.collectAsState("")
    // Null means nothing has been typed yet, so the field shows the last query, and after the
    // first keystroke the typed text wins. For example, last "Matrix" with nothing typed gives
    // "Matrix", and typing "Mat" gives "Mat".
    var typed by remember { mutableStateOf<String?>(null) }
    var submitted by remember { mutableStateOf<String?>(null) }
    val term = typed ?: last
    Screen("Suche", color) {
        if (last.isNotEmpty()) Text("Letzte Suche: $last")
        OutlinedTextField(term, { typed = it }, label = { Text("Suchbegriff") })
        Button({ submitted = term }) { Text("Suchen") }
        // Results appear only after a submit. Each search stores its term through the ViewModel,
        // which updates the last query shown above.
        submitted?.let { query -> ItemList(load(query) { viewModel.search(query) }, color, navController) }
    }
}

@Composable
fun ProviderScreen(navController: NavHostController, mediaViewModel: MediaViewModel, provider: String, color: Long) =
    ItemsScreen(provider, color, navController, load(provider) { mediaViewModel.items(mapOf("Studios" to provider)) })

@Composable
fun ActorDetailScreen(navController: NavHostController, mediaViewModel: MediaViewModel, actorName: String, color: Long) =
    ItemsScreen(actorName, color, navController, load(actorName) { mediaViewModel.items(mapOf("Person" to actorName)) })

/**
 * Themed screens where each ViewModel holds a fixed query: Tags=Christmas here, then Genres=Anime,
 * Genres=Family, Tags=Magic and Genres=Horror below.
 */
@Composable
fun ChristmasScreen(navController: NavHostController, viewModel: ChristmasViewModel, color: Long) =
    ItemsScreen("Weihnachten", color, navController, load { viewModel.items() })

@Composable
fun AnimeScreen(navController: NavHostController, viewModel: AnimeViewModel, color: Long) =
    ItemsScreen("Anime", color, navController, load { viewModel.items() })

@Composable
fun KidsScreen(navController: NavHostController, viewModel: KidsViewModel, color: Long) =
    ItemsScreen("Kinder", color, navController, load { viewModel.items() })

@Composable
fun MagicScreen(navController: NavHostController, viewModel: MagicViewModel, color: Long) =
    ItemsScreen("Magie", color, navController, load { viewModel.items() })

@Composable
fun HorrorScreen(navController: NavHostController, viewModel: HorrorViewModel, color: Long) =
    ItemsScreen("Horror", color, navController, load { viewModel.items() })
