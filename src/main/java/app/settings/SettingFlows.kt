package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A string setting by its key name (e.g. "focus_color_anna"); null when not stored. */
class StringSettingFlow(
    private val data: Flow<Preferences>,
    private val store: SettingsStore,
    private val name: String,
    private val id: Int,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) =
        data.collect { collector.emit(it[stringPreferencesKey(name)]) }
}

/** A boolean setting by its key name; false when not stored. */
class BooleanSettingFlow(private val data: Flow<Preferences>, private val name: String, private val id: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        data.collect { collector.emit(it[booleanPreferencesKey(name)] ?: false) }
}
