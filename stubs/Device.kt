/**
 * Stands in for the TV device: starts the stand-in servers (StubServer), runs MainActivity under
 * Robolectric, logs in on the login screen as anna, then opens each route of -Droutes through the
 * app's own NavHost and prints the texts the screen shows. The README's start command runs it;
 * `mvn test` leaves it out.
 */
package stubs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.example.jellyclient2025.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Device {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun texts() = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
        .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }

    @Test
    fun run() {
        val server = StubServer.start()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitUntil(10_000) { shown("Serveradresse") }
        compose.onNodeWithText("Serveradresse").performTextInput(server.address)
        compose.onNodeWithText("Benutzername").performTextInput("anna")
        compose.onNodeWithText("Passwort").performTextInput("geheim1")
        compose.onAllNodesWithText("Anmelden").onLast().performClick()
        compose.waitUntil(10_000) { shown("Startseite") }
        for (route in System.getProperty("routes", "home").split(',')) {
            if (route != "home") scenario.onActivity { it.navController.navigate(route) }
            compose.waitUntil(10_000) { !shown("Wird geladen …") }
            println("== $route")
            texts().forEach { println("   $it") }
        }
        server.stop()
    }
}
