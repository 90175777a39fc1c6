package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

/** Applies one of the Java writers (BooleanPrefWriter, StringPrefWriter, NullableStringPrefWriter). */
@Suppress("UNCHECKED_CAST")
suspend fun SettingsStore.write(writer: Any) {
    SettingsDataStoreHolder.getDataStore(context).edit(writer as suspend (MutablePreferences) -> Unit)
}
