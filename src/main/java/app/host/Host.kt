/*
 * Draws the app's root: a dark Material theme over a full-screen column, with an optional
 * subscription banner above either a checking text or the navigation host. The stored focus colour
 * of the current user comes from a settings flow whose key contains the user name. It is turned
 * into a packed colour long and handed to navGraph, and the result serves as the NavHost's graph
 * builder. loginState decides between the checking text and the two start routes.
 */
@file:JvmName("HostUi")

package app.host

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.settings.SettingsStore
import app.ui.DefaultFocusColor
import app.viewmodel.AppViewModel

/**
 * Loading while auto-login runs, then the NavHost from login (logged out) or home (logged in),
 * under the subscription warning while there is one. [navGraph] builds the graph for the user's
 * focus colour.
 */
@Composable
fun Host(navController: NavHostController, appViewModel: AppViewModel, settingsStore: SettingsStore, navGraph: (Long) -> Any) {
    // Null means the login check has not finished; true starts at home and false at login.
    val loginState = appViewModel.loginState.value
    val user = settingsStore.usernameFlow.collectAsState(null).value as String?
    val focus = remember(user) { settingsStore.getStringSetting("focus_color_$user") }.collectAsState(null).value
    // Before the flow emits, or when no colour is stored for this user, DefaultFocusColor is used;
    // otherwise a string such as "#E53935" is parsed into the same packed long form.
    val color = focus?.let { Color(android.graphics.Color.parseColor(it)).value.toLong() } ?: DefaultFocusColor
    MaterialTheme(colorScheme = darkColorScheme()) {
        Surface(Modifier.fillMaxSize()) {
            Column {
                // The pair splits into days left and end date. OK sets the state to null, which
                // removes the banner.
                appViewModel.subscriptionState.value?.let { (days, end) ->
                    Row(Modifier.fillMaxWidth().background(Color(0xFF8E1B1B)).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Dein Abo endet in $days Tagen (am $end).", Modifier.weight(1f), color = Color.White)
                        TextButton({ appViewModel.subscriptionState.value = null }) { Text("OK", color = Color.White) }
                    }
                }
                if (loginState == null) {
                    Text("Anmeldung wird geprüft …", Modifier.padding(24.dp))
                } else {
                    // remember(color) builds the graph again only when the focus colour changes,
                    // so every destination gets the new colour without a rebuild on each
                    // recomposition.
                    @Suppress("UNCHECKED_CAST")
                    val builder = remember(color) { navGraph(color) as NavGraphBuilder.() -> Unit }
                    NavHost(navController, if (loginState) "home" else "login", builder = builder)
                }
            }
        }
    }
}
