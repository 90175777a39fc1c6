/*
 * UI tests that walk the logged-in screens. start seeds a session and touches the lazily launched
 * scenario. go navigates by route through the activity's navController, click taps a node, and
 * both then wait for an expected text. Checks are by visible text: shows waits for each text,
 * hides asserts absence, and top compares vertical positions. Settings are read back from the
 * shared store to confirm what the screens write.
 */
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.*
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val store get() = SettingsDataStoreHolder.getDataStore(context)
    /**
     * Launched on first access and kept for the whole test. start must seed before touching it so
     * the activity reads the seeded session.
     */
    private val scenario by lazy { launch() }

    private fun start(more: (MutablePreferences) -> Unit = {}) {
        seedLoggedIn(more); scenario; compose.waitForText("Startseite")
    }

    private fun go(route: String, wait: String) {
        scenario.onActivity { it.navController.navigate(route) }
        // waitForIdle lets the navigation settle before the text wait starts.
        compose.waitForIdle(); compose.waitForText(wait)
    }

    private fun click(text: String, wait: String) {
        compose.onAllNodesWithText(text).onFirst().performScrollTo().performClick()
        compose.waitForIdle(); compose.waitForText(wait)
    }

    private fun shows(vararg s: String) = s.forEach { compose.waitForText(it) }
    /**
     * Checks once without waiting, so it is meaningful only after a shows call or another wait has
     * let the screen load.
     */
    private fun hides(vararg s: String) = s.forEach { compose.onAllNodesWithText(it).assertCountEquals(0) }
    private fun top(s: String) = compose.onNodeWithText(s).fetchSemanticsNode().positionInRoot.y
    private fun <T> stored(k: Preferences.Key<T>) = runBlocking { store.data.first()[k] }

    @Test fun homeShowsHeroNewestAndEntries() {
        // Each pass launches its own activity, closed by use, with the hero setting left at its
        // default or written as false. The highlight label and its text must then appear exactly
        // once or not at all.
        for (hero in listOf(true, false)) {
            seedLoggedIn { if (!hero) it[SettingsStore.showHeroOnStartKey] = false }
            launch().use {
                compose.waitForText("Der letzte Schneemann"); compose.waitForIdle()
                compose.onAllNodesWithText("Highlight").assertCountEquals(if (hero) 1 else 0)
                compose.onAllNodesWithText("Ein Schneemann will keinen Frühling.").assertCountEquals(if (hero) 1 else 0)
                shows("Flüsternde Wälder", "Schneegestöber in Lindenau")
                hides("Weihnachten bei den Wichtels", "Die Rückkehr")
            }
        }
        // start reseeds and then launches the shared scenario for the categories check.
        start(); click("Kategorien", "Science Fiction")
    }

    @Test fun newsNewestFirstAndFeedWithoutEpisodes() {
        start(); go("news", "Weihnachtsprogramm ist da")
        // These are the tops of the three headlines in the listed order. If they equal their
        // sorted values, the headlines appear top to bottom in that order.
        val order = listOf("Weihnachtsprogramm ist da", "Neue Serien im November", "Wartungsarbeiten am Wochenende").map(::top)
        assertEquals(order.sorted(), order)
        go("news_feed", "Zwischen zwei Ufern"); assertEquals(true, top("Der letzte Schneemann") < top("Raketen-Rudi"))
        shows("Der letzte Schneemann", "Orbit 9")
        hides("Die Rückkehr", "Stimmen im Keller", "Aufnahmeprüfung")
    }

    @Test fun moviesAndSeriesOpenTheirDetail() {
        start()
        go("movies", "Eisenfaust"); hides("Orbit 9", "Stahlherz")
        click("Eisenfaust", "Eine Ingenieurin baut sich eine Rüstung.")
        go("series", "Orbit 9"); hides("Eisenfaust", "Kaltes Licht")
        click("Orbit 9", "Eine Raumstation verliert den Funkkontakt."); shows("Version: HD")
    }

    @Test fun movieDetailTogglesFavourite() {
        start(); go("movie_detail/829a43738c665a7bf05f59efdcae5c4c", "Eine Fotografin kehrt heim.")
        hides("Eisenfaust", "Eine Ingenieurin baut sich eine Rüstung.")
        click("Zu Favoriten hinzufügen", "Aus Favoriten entfernen")
        go("favorites", "Kaltes Licht")
    }

    @Test fun seriesDetailEpisodesAndStickyTracks() {
        val id = "e932ccc227ab3f1a701c196ba5ed3b3a"
        start { it[SettingsStore.stickyTracksEnabledKey] = true }
        val keys = listOf(stickyAudioHdKey(id), stickySubtitleHdKey(id), stickyAudio4kKey(id), stickySubtitle4kKey(id))
        for (k4 in listOf(false, true)) {
            // o is the key offset: 0 selects the HD pair of keys and 2 selects the 4K pair.
            val o = if (k4) 2 else 0
            val (a, s) = if (k4) "Deutsch - AAC 5.1" to "Deutsch" else "English - AAC 5.1" to "English"
            go("series_detail/$id/$k4", "Version: " + if (k4) "4K" else "HD")
            shows("S1 E1 · Das Erbe", "S1 E2 · Stimmen im Keller", "S2 E1 · Die Rückkehr"); hides("S1 E1 · Aufnahmeprüfung")
            // The expected values are HD audio 2 and HD subtitle 4, then 4K audio 1 and 4K
            // subtitle 3. Choosing Automatisch then clears the audio key but not the subtitle key,
            // leaving null, 4, null, 3 at the end.
            click(a, "Tonspur: $a"); assertEquals(2 - o / 2, stored(keys[o]))
            click(s, "Untertitel: $s"); assertEquals(4 - o / 2, stored(keys[o + 1]))
            click("Automatisch", "Tonspur: Automatisch"); assertEquals(null, stored(keys[o]))
        }
        assertEquals(listOf(null, 4, null, 3), keys.map { stored(it) })
    }

    @Test fun seriesDetailWithoutStickyTracks() {
        start(); go("series_detail/04c4e43614baf2b37c13b521e4434394/false", "S1 E2 · Der erste Schwur")
        shows("S1 E1 · Aufnahmeprüfung"); hides("S1 E1 · Das Erbe", "Japanisch - AAC 2.0", "Automatisch")
        // This is a substring match: no text containing Tonspur may be shown without sticky
        // tracks.
        compose.onAllNodesWithText("Tonspur", true).assertCountEquals(0)
    }

    @Test fun favoritesAreAnnasOnly() {
        start(); go("favorites", "Die Nacht der Laternen")
        shows("Mondklingen-Akademie"); hides("Orbit 9", "Zwischen zwei Ufern")
    }

    @Test fun categoriesOpenGenreResultsNarrowedByTypeAndYear() {
        start(); go("categories", "Science Fiction"); shows("Anime", "Family")
        click("Action", "Stahlherz"); shows("Eisenfaust", "Mondklingen-Akademie", "Das Erbe der Drachenkaiserin"); hides("Kaltes Licht")
        // The query parameters narrow the genre results to movies from 2021, which the heading
        // reflects.
        go("genre_results/11eb6d87f21cc294535160361ba623b3/Action?filter=movies&year=2021", "Action · Film · 2021")
        shows("Eisenfaust"); hides("Stahlherz", "Das Erbe der Drachenkaiserin", "Mondklingen-Akademie")
    }

    @Test fun searchShowsResultsAndRemembersQuery() {
        start(); go("search", "Suchen")
        compose.onNode(hasSetTextAction()).performTextInput("Schnee")
        click("Suchen", "Der letzte Schneemann"); shows("Schneegestöber in Lindenau"); hides("Eisenfaust")
        // Closing the shared scenario and launching a new one shows that the last query comes back
        // from storage, both as a label and as the field's text.
        scenario.close()
        launch().use {
            compose.waitForText("Startseite")
            it.onActivity { a -> a.navController.navigate("search") }
            compose.waitForText("Letzte Suche: Schnee")
            compose.onNode(hasSetTextAction()).assert(hasText("Schnee"))
        }
    }

    /**
     * Starts once, then for each route waits for its shown title and asserts that its hidden title
     * is absent.
     */
    private fun catalog(vararg cases: Triple<String, String, String>) {
        start()
        for ((route, shown, hidden) in cases) { go(route, shown); hides(hidden) }
    }

    /**
     * also runs after every case, on the actor screen reached last, and checks two more titles
     * there.
     */
    @Test fun providersAndActor() = catalog(
        Triple("provider/netflix", "Flüsternde Wälder", "Orbit 9"),
        Triple("provider/disneyplus", "Raketen-Rudi", "Stahlherz"),
        Triple("provider/appletv", "Orbit 9", "Sektor Grau"),
        Triple("provider/amazonvideo", "Stahlherz", "Flüsternde Wälder"),
        Triple("provider/sky", "Sektor Grau", "Raketen-Rudi"),
        Triple("actor_detail/Greta%20Lindqvist", "Kaltes Licht", "Orbit 9"),
    ).also { shows("Die Nacht der Laternen", "Eisenfaust") }

    @Test fun themedScreens() = catalog(
        Triple("christmas", "Weihnachten bei den Wichtels", "Eisenfaust"),
        Triple("anime_screen", "Mondklingen-Akademie", "Der letzte Schneemann"),
        Triple("kids", "Raketen-Rudi", "Sektor Grau"),
        Triple("superhero", "Stahlherz", "Orbit 9"),
        Triple("magic", "Der Zauberlehrling von Falkenstein", "Stahlherz"),
        Triple("horror", "Sektor Grau", "Raketen-Rudi"),
    )

    @Test fun unreachableServerShowsError() {
        // The server address is changed after start, so the already-open activity's next request
        // goes to a local port where the test expects no answer.
        start(); runBlocking { store.edit { it[SettingsStore.serverIpKey] = "127.0.0.1:1" } }
        go("movies", "Server nicht erreichbar."); hides("Eisenfaust", "Keine Einträge gefunden.")
    }
}
