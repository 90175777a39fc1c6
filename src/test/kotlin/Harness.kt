import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsDataStoreHolder
import app.settings.SettingsStore
import com.example.jellyclient2025.MainActivity
import com.example.jellyclient2025.api.LoginRequest
import com.example.jellyclient2025.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import stubs.StubServer
import java.time.LocalDate

/** The stand-in servers on a free port, once per test JVM. */
val server: StubServer by lazy { StubServer.start() }

val context: Context get() = ApplicationProvider.getApplicationContext()

const val ANNA_ID = "87c7ee9143f7091a7dec3747597e0bc9"

/** Empties the shared settings store, points server_ip at the stand-in and applies [more]; anna is unpaid again. */
fun seed(more: (MutablePreferences) -> Unit = {}) = runBlocking {
    server.setSubscriptionEnd(ANNA_ID, LocalDate.now())
    SettingsDataStoreHolder.getDataStore(context).edit {
        it.clear()
        it[SettingsStore.serverIpKey] = server.address
        more(it)
    }
}

/** A fresh token of a stand-in user, got as the app gets one. */
fun tokenOf(name: String, password: String): String = runBlocking {
    RetrofitClient.settings = SettingsStore(context)
    RetrofitClient.api().authenticateByName(LoginRequest(name, password)).body()!!.accessToken
}

/** Stores a logged-in session of anna, as the login screen leaves it. */
fun seedLoggedIn(more: (MutablePreferences) -> Unit = {}) {
    seed()
    val token = tokenOf("anna", "geheim1")
    seed {
        it[SettingsStore.tokenKey] = token
        it[SettingsStore.userIdKey] = ANNA_ID
        it[SettingsStore.usernameKey] = "anna"
        more(it)
    }
}

fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
