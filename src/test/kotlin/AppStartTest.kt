import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun storedTokenShowsHome() {
        seedLoggedIn()
        launch()
        compose.waitForText("Startseite")
        compose.waitForText("Der letzte Schneemann")
    }
}
