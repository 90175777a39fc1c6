/*
 * UI tests of the profile screen. Each test seeds a logged-in session, launches the activity,
 * waits for the home screen and navigates to the profile route through the activity's
 * navController. The tests then check the displayed user and subscription, and that each switch
 * starts at its default and writes only its own key. They also check that number, language and
 * per-user choices are stored, and that logging out clears the token.
 */
import androidx.compose.ui.semantics.SemanticsProperties.ToggleableState as Toggle
import androidx.compose.ui.state.ToggleableState.On
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import app.settings.SettingsDataStoreHolder
import app.settings.SettingsStore as S
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Blocking read of the current value of any key; the result is null when the key is unset.
     */
    private fun stored(key: Preferences.Key<*>) =
        runBlocking { SettingsDataStoreHolder.getDataStore(context).data.first()[key] }

    private fun openProfile(beforeStart: () -> Unit = {}) {
        seedLoggedIn()
        // Runs after seeding, which resets the subscription end, and before launch, so the screen
        // reads what it sets.
        beforeStart()
        val scenario = launch()
        compose.waitForText("Startseite")
        scenario.onActivity { it.navController.navigate("profile") }
        compose.waitForText("Benutzer: anna")
    }

    /**
     * Scrolls to the index-th node with that text first, as the node may lie outside the visible
     * part of the scrolling screen.
     */
    private fun click(text: String, index: Int = 0) =
        compose.onAllNodesWithText(text)[index].performScrollTo().performClick()

    @Test
    fun showsNameAndSubscriptionOfStoredUser() {
        val end = LocalDate.now().plusDays(30)
        openProfile { server.setSubscriptionEnd(ANNA_ID, end) }
        compose.waitForText("Abo: noch 30 Tage (bis $end", substring = true)
    }

    /** Rows in BooleanPrefWriter kind order, with the key each kind must write and the flow's default. */
    @Test
    fun everySwitchShowsItsSettingAndTogglesItsOwnKey() {
        openProfile()
        // Each label is paired with a key and with one character of the default string, where 'T'
        // means on. The store is freshly seeded, so each switch must show its default. A switch
        // that wrote another row's key would make a later row start in the wrong state.
        listOf(
            "Automatisch anmelden" to S.autoLoginKey, "Nächste Folge automatisch abspielen" to S.autoNextEpisodeKey,
            "Intro automatisch überspringen" to S.autoSkipIntroKey, "Bildrate automatisch anpassen" to S.autoFrameRateKey,
            "Ton- und Untertitelspur merken" to S.stickyTracksEnabledKey, "Externen Player verwenden" to S.useExternalPlayerKey,
            "Highlight auf der Startseite" to S.showHeroOnStartKey, "Audio-Passthrough" to S.audioPassthroughKey,
            "Abo-Warnung anzeigen" to S.subPopupEnabledKey, "Bildschirmschoner" to S.screensaverEnabledKey,
        ).zip("TTFFFFTFTT".toList()).forEach { (row, default) ->
            val (label, key) = row
            val node = compose.onNodeWithText(label).performScrollTo()
            val wasOn = node.fetchSemanticsNode().config[Toggle] == On
            assertEquals(label, default == 'T', wasOn)
            node.performClick()
            // The stored value must become the opposite of the shown state before the UI is
            // checked.
            compose.waitUntil(5_000) { stored(key) == !wasOn }
            if (wasOn) node.assertIsOff() else node.assertIsOn()
        }
    }

    @Test
    fun numberLanguageAndPerUserChoicesAreStoredAndShown() {
        openProfile()
        // This is the third '+' on the screen; one press must raise the skip duration to 11.
        click("+", 2) // screensaver, warning days, skip duration
        compose.waitForText("Sprungweite (Sekunden): 11")
        click("English")
        compose.waitForText("Sprache: English")
        click("4K") // movies, then series
        compose.waitForText("Filmqualität: 4K")
        click("Rot")
        compose.waitForText("Fokusfarbe: Rot")
        assertEquals(11, stored(S.skipDurationKey))
        assertEquals("en", stored(S.preferredLanguageKey))
        assertEquals("4K", stored(stringKey("movie_quality_anna")))
        // Only the first 4K button, for movies, was pressed, so the series key stays unset. Both
        // keys are suffixed with the user name.
        assertNull(stored(stringKey("series_quality_anna")))
        assertEquals("#E53935", stored(stringKey("focus_color_anna")))
    }

    @Test
    fun logOutClearsTokenAndShowsLogin() {
        openProfile()
        click("Abmelden")
        compose.waitForText("Serveradresse")
        compose.onAllNodesWithText("Anmelden")[0].assertExists()
        assertNull(stored(S.tokenKey))
    }
}
