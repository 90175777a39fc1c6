package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Maps each emitted Preferences snapshot to one setting's value (with its default) and forwards it. */
class SettingsProbe(
    val delegate: FlowCollector<Any>,
    val kind: Int, // 0 autoLogin, 1 useExternal, 2 saverOn, 3 saverMinutes
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Any kind other than 0, 1 or 2 emits the screensaver timeout as an Int; an unset key
        // emits the default shown instead.
        when (kind) {
            0 -> delegate.emit(java.lang.Boolean.valueOf(value[SettingsStore.autoLoginKey] ?: true))
            1 -> delegate.emit(java.lang.Boolean.valueOf(value[SettingsStore.useExternalPlayerKey] ?: false))
            2 -> delegate.emit(java.lang.Boolean.valueOf(value[SettingsStore.screensaverEnabledKey] ?: true))
            else -> delegate.emit(value[SettingsStore.screensaverTimeoutMinutesKey] ?: 5)
        }
    }
}
