/*
 * Turns the shared Preferences flow into the values of one setting chosen by a numeric id. Four
 * ids go through SettingsProbe, id 24 parses the saved accounts, and every other id reads one key
 * and falls back to a default. Each Preferences snapshot yields one emission.
 */
package functions

import androidx.datastore.preferences.core.Preferences
import app.settings.SavedAccount
import app.settings.SettingsProbe
import app.settings.SettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** One setting of the shared store, chosen by [id], as its stored value or its default. */
class SettingFlow(private val data: Flow<Preferences>, private val id: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) = when (id) {
        // autoLogin, useExternal, saverOn and saverMinutes are mapped by SettingsProbe kinds 0-3.
        23 -> data.collect(SettingsProbe(collector, 0))
        19 -> data.collect(SettingsProbe(collector, 1))
        27 -> data.collect(SettingsProbe(collector, 2))
        28 -> data.collect(SettingsProbe(collector, 3))
        // SavedAccount.parse receives null when no accounts string is stored.
        24 -> data.collect { collector.emit(SavedAccount.parse(it[SettingsStore.savedUsersKey] as String?)) }
        else -> data.collect { collector.emit(it[key()] ?: default()) }
    }

    /**
     * Any id not listed here, such as 20, reads showHeroOnStartKey.
     */
    private fun key(): Preferences.Key<*> = when (id) {
        15 -> SettingsStore.usernameKey
        21 -> SettingsStore.tokenKey
        22 -> SettingsStore.userIdKey
        25 -> SettingsStore.autoNextEpisodeKey
        26 -> SettingsStore.autoSkipIntroKey
        6 -> SettingsStore.subPopupEnabledKey
        7 -> SettingsStore.subPopupDaysKey
        8 -> SettingsStore.preferDolbyVisionKey
        9 -> SettingsStore.audioPassthroughKey
        10 -> SettingsStore.autoFrameRateKey
        11 -> SettingsStore.preferredLanguageKey
        12 -> SettingsStore.skipDurationKey
        13 -> SettingsStore.nextEpisodeModeKey
        14 -> SettingsStore.subtitleModeKey
        16 -> SettingsStore.preferredSubtitleLangKey
        17 -> SettingsStore.stickyTracksEnabledKey
        18 -> SettingsStore.serverIpKey
        else -> SettingsStore.showHeroOnStartKey
    }

    /** User name, token, user id and server address have none (null). */
    private fun default(): Any? = when (id) {
        // For example, id 20 unset reads showHeroOnStartKey and gives true, id 12 unset gives 10,
        // and id 15 unset gives null.
        25, 6, 20 -> true
        26, 8, 9, 10, 17 -> false
        7 -> 7
        12 -> 10
        13, 14 -> 0
        11, 16 -> "de"
        else -> null
    }
}
