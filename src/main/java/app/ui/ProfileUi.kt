/*
 * Shows the user's name and subscription and every setting, writing each change back to the
 * settings store. Each control collects its setting from a flow and writes on click in a coroutine
 * scope tied to the composition. Boolean rows go through BooleanPrefWriter, per-user string
 * choices through StringPrefWriter, and the int and language settings through the store's setters.
 * Per-user keys are built from the stored user name, so the screen shows the current user's
 * choices.
 */
@file:JvmName("ProfileUi")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.settings.BooleanPrefWriter
import app.settings.SettingsStore
import app.settings.StringPrefWriter
import app.settings.write
import app.viewmodel.ProfileViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ui.components.ComponentDefaults
import ui.components.SwitchColors

/**
 * Packs a Compose colour into the long form that SwitchColors takes.
 */
private fun Color.long() = value.toLong()

/** White check on a blue box when on, an empty grey-framed box when off; grey when disabled. */
private val toggleColors = SwitchColors(
    onColor = Color.White.long(), offColor = Color.Transparent.long(),
    trackOnColor = Color(0xFF2196F3).long(), trackOffColor = Color.Transparent.long(),
    trackDisabledOn = Color.Gray.long(), trackOffColorDisabled = Color.Transparent.long(), trackDisabledOff = Color.Gray.long(),
    thumbOnColor = Color(0xFF2196F3).long(), thumbOffColor = Color.LightGray.long(),
    thumbDisabledOn = Color.Gray.long(), thumbDisabledOffAlt = Color.Gray.long(), thumbDisabledOff = Color.Gray.long(),
)

/** Name and subscription of the user, every setting, and log-out. */
@Composable
fun ProfileScreen(viewModel: ProfileViewModel, settingsStore: SettingsStore, onLogout: () -> Unit) {
    // The name falls back to an empty string until the username flow emits a value.
    val user = settingsStore.usernameFlow.collectAsState(null).value as String? ?: ""
    // Starts from the view model's userId, so the account can load before the store's flow emits.
    val userId = settingsStore.userIdFlow.collectAsState(viewModel.userId.value).value as String? ?: ""
    // userId is the load key: a changed id cancels the running fetch and fetches again, while the
    // earlier result stays on screen.
    val account = load(userId) { viewModel.account(userId) }
    Screen("Profil", DefaultFocusColor) {
        Text("Benutzer: $user")
        // Shows the days left and end date from the loaded account; while loading or on error,
        // Loaded draws its own text instead.
        Loaded(account) { Text("Abo: noch ${it.abonnement.days_left} Tage (bis ${it.abonnement.end.date})") }
        Text("Einstellungen", style = MaterialTheme.typography.titleMedium)
        // In the order of BooleanPrefWriter's kinds 0-9.
        listOf(
            "Automatisch anmelden" to settingsStore.autoLoginFlow,
            "Nächste Folge automatisch abspielen" to settingsStore.autoNextEpisodeFlow,
            "Intro automatisch überspringen" to settingsStore.autoSkipIntroFlow,
            "Bildrate automatisch anpassen" to settingsStore.autoFrameRateFlow,
            "Ton- und Untertitelspur merken" to settingsStore.stickyTracksEnabledFlow,
            "Externen Player verwenden" to settingsStore.useExternalPlayerFlow,
            "Highlight auf der Startseite" to settingsStore.showHeroOnStartFlow,
            "Audio-Passthrough" to settingsStore.audioPassthroughFlow,
            "Abo-Warnung anzeigen" to settingsStore.subPopupEnabledFlow,
            "Bildschirmschoner" to settingsStore.screensaverEnabledFlow,
        ).forEachIndexed { kind, (label, flow) -> SwitchRow(settingsStore, label, flow, kind) }
        // Each press writes one step from the shown value: at 5, minus writes 4 and plus writes 6.
        IntSetting("Bildschirmschoner nach (Minuten)", settingsStore.screensaverTimeoutFlow) { n -> settingsStore.setScreensaverTimeout(n) }
        IntSetting("Abo-Warnung ab (Tage)", settingsStore.subPopupDaysFlow) { n -> settingsStore.setSubPopupDays(n) }
        IntSetting("Sprungweite (Sekunden)", settingsStore.skipDurationFlow) { n -> settingsStore.setSkipDuration(n) }
        Choice("Sprache", settingsStore.preferredLanguageFlow, listOf("de" to "Deutsch", "en" to "English")) { settingsStore.setPreferredLanguage(it) }
        // Per user: StringPrefWriter kinds 0 (focus colour), 1 (movie quality) and 2 (series quality).
        val prefixes = listOf("focus_color_", "movie_quality_", "series_quality_")
        // The index 0, 1 or 2 serves both as StringPrefWriter kind and as the index into prefixes,
        // so labels, prefixes and kinds must stay in the same order.
        listOf(
            "Fokusfarbe" to listOf("#2196F3" to "Blau", "#E53935" to "Rot", "#43A047" to "Grün"),
            "Filmqualität" to listOf("HD" to "HD", "4K" to "4K"),
            "Serienqualität" to listOf("HD" to "HD", "4K" to "4K"),
        ).forEachIndexed { kind, (label, options) ->
            val flow = remember(user) { settingsStore.getStringSetting(prefixes[kind] + user) }
            // remember(user) keeps one flow per user, so recomposition does not start a new
            // collection. The suspend write runs in Choice's own scope.
            Choice(label, flow, options) { v -> settingsStore.write(StringPrefWriter(settingsStore, user, v, null, kind)) }
        }
        // Logging out is left entirely to onLogout.
        Button(onLogout) { Text("Abmelden") }
    }
}

/** One boolean setting, drawn by ComponentDefaults.SwitchContent and written by BooleanPrefWriter [kind]. */
@Composable
private fun SwitchRow(settingsStore: SettingsStore, label: String, flow: Flow<Any?>, kind: Int) {
    // Draws nothing until the flow's first value arrives, so a switch never shows a guessed state
    // before the stored one is known.
    val checked = flow.collectAsState(null).value as Boolean? ?: return
    val scope = rememberCoroutineScope()
    // toggleable hands the new state to the writer, so a click on a row that is on writes false
    // for that kind; the switch redraws when the store emits the written value.
    Row(
        Modifier.toggleable(checked) { scope.launch { settingsStore.write(BooleanPrefWriter(it, null, kind)) } }.padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The switch gets an empty modifier and enabled true, since the row handles clicks.
        ComponentDefaults.SwitchContent(checked, Modifier, true, toggleColors, currentComposer, 0)
        Spacer(Modifier.width(12.dp))
        Text(label)
    }
}

@Composable
private fun IntSetting(label: String, flow: Flow<Any?>, set: suspend (Int) -> Unit) {
    // Like SwitchRow, the row appears only once the flow has emitted an int.
    val value = flow.collectAsState(null).value as Int? ?: return
    val scope = rememberCoroutineScope()
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("$label: $value")
        Button({ scope.launch { set(value - 1) } }) { Text("−") }
        Button({ scope.launch { set(value + 1) } }) { Text("+") }
    }
}

@Composable
private fun Choice(label: String, flow: Flow<Any?>, options: List<Pair<String, String>>, set: suspend (String) -> Unit) {
    // current is null both before the flow emits and when nothing is stored.
    val current = flow.collectAsState(null).value as String?
    val scope = rememberCoroutineScope()
    // Shows the matching option's name, else the raw stored value (a stored "#123456" shows as
    // itself), else Standard when current is null.
    Text("$label: " + (options.firstOrNull { it.first == current }?.second ?: current ?: "Standard"))
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each button writes its option's value, not its name; Blau writes "#2196F3".
        options.forEach { (value, name) -> Button({ scope.launch { set(value) } }) { Text(name) } }
    }
}
