/*
 * Robolectric UI tests of start-up and login. Each test seeds the shared settings store through
 * the harness helpers, launches MainActivity and waits for German screen texts. Start-up must
 * restore a stored session, show the subscription warning only as configured, replace a refused
 * token by silently logging in with a matching saved account, and otherwise show the login screen.
 * MainActivity.autoLoginDone is static, so it is reset before each launch to keep an earlier run's
 * value from satisfying the waits.
 */
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.settings.SavedAccount
import app.settings.SettingsDataStoreHolder
import app.settings.SettingsStore
import com.example.jellyclient2025.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/** Start, auto-login and login, against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * An empty rule starts no activity. The tests launch their own, and the rule only finds and
     * waits for nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Blocking read of one key from the store's current data; the result is null when the key is
     * absent.
     */
    private fun <T> stored(key: Preferences.Key<T>) = runBlocking { SettingsDataStoreHolder.getDataStore(context).data.first()[key] }

    /** Starts the app on [seedStore]'s settings, waits for auto-login to end and [text], runs [check], then closes it. */
    private fun showsAfterStart(text: String, seedStore: () -> Unit, check: () -> Unit = {}) {
        seedStore()
        MainActivity.autoLoginDone = false
        // use closes the activity afterwards, so repeated calls in one test each get a fresh
        // start.
        launch().use {
            // Fetching nodes also runs the main looper, where auto-login goes on.
            compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() && MainActivity.autoLoginDone }
            check()
        }
    }

    @Test
    fun storedTokenShowsHomeWithTheUnpaidWarning() {
        MainActivity.autoLoginDone = false
        seedLoggedIn()
        launch()
        compose.waitForText("Startseite")
        // seedLoggedIn sets the subscription end to today, so 0 days remain.
        compose.waitForText("Dein Abo endet in 0 Tagen", substring = true)
        assertTrue(MainActivity.autoLoginDone)
    }

    @Test
    fun warningOnlyWhenEnabledAndWithinThreshold() {
        // The cases are: no threshold set, a 30-day threshold, and the same threshold with the
        // warning disabled. Each is paired below with whether a warning is expected.
        val cases = listOf<(MutablePreferences) -> Unit>(
            {},
            { it[SettingsStore.subPopupDaysKey] = 30 },
            { it[SettingsStore.subPopupDaysKey] = 30; it[SettingsStore.subPopupEnabledKey] = false },
        )
        cases.zip(listOf(false, true, false)).forEach { (more, warns) ->
            showsAfterStart("Startseite", { seedLoggedIn(more); server.setSubscriptionEnd(ANNA_ID, LocalDate.now().plusDays(30)) }) {
                assertEquals("$more", warns, compose.onAllNodesWithText("Dein Abo endet in 30 Tagen", true).fetchSemanticsNodes().size == 1)
            }
        }
    }

    /** A refused token of anna, and [account] saved. */
    private fun refusedWith(account: SavedAccount) = seed {
        it[SettingsStore.tokenKey] = "abgelaufen"
        it[SettingsStore.userIdKey] = ANNA_ID
        it[SettingsStore.usernameKey] = "anna"
        it[SettingsStore.savedUsersKey] = SavedAccount.add(emptyList(), account)
    }

    @Test
    fun refusedTokenLogsInAgainSilentlyWithTheSavedAccount() {
        refusedWith(SavedAccount("anna", "geheim1"))
        launch()
        compose.waitForText("Startseite")
        // A token other than the refused one shows that the silent login stored a new session.
        assertNotEquals("abgelaufen", stored(SettingsStore.tokenKey))
        assertEquals(ANNA_ID, stored(SettingsStore.userIdKey))
    }

    @Test
    fun withoutUsableCredentialsTheLoginShows() {
        // Start-up must fall back to the login screen in four cases: a saved account under another
        // name, a wrong saved password, an empty store, and a valid session with auto-login
        // switched off.
        showsAfterStart("Serveradresse", { refusedWith(SavedAccount("ben", "geheim2")) })
        showsAfterStart("Serveradresse", { refusedWith(SavedAccount("anna", "falsch")) })
        showsAfterStart("Serveradresse", { seed() })
        showsAfterStart("Serveradresse", { seedLoggedIn { it[SettingsStore.autoLoginKey] = false } })
    }

    @Test
    fun loginStoresTheSessionAndShowsHome() {
        seed()
        launch()
        compose.waitForText("Serveradresse")
        compose.onNodeWithText("Benutzername").performTextInput("anna")
        compose.onAllNodesWithText("Anmelden").onLast().performClick()
        compose.waitForText("Bitte Serveradresse, Benutzername und Passwort eingeben.")
        compose.onNodeWithText("Passwort").performTextInput("falsch")
        compose.onAllNodesWithText("Anmelden").onLast().performClick()
        compose.waitForText("Benutzername oder Passwort falsch.")
        assertEquals(null, stored(SettingsStore.tokenKey))

        // Replacement overwrites the wrong password instead of appending to it.
        compose.onNodeWithText("Passwort").performTextReplacement("geheim1")
        compose.onAllNodesWithText("Anmelden").onLast().performClick()
        compose.waitForText("Startseite")
        assertEquals(server.address, stored(SettingsStore.serverIpKey))
        assertEquals(ANNA_ID, stored(SettingsStore.userIdKey))
        assertEquals("anna", stored(SettingsStore.usernameKey))
        assertEquals(listOf(SavedAccount("anna", "geheim1")), SavedAccount.parse(stored(SettingsStore.savedUsersKey)))
        assertTrue(stored(SettingsStore.tokenKey)!!.isNotEmpty())
    }
}
