/*
 * Holds what the shared DataStore is built from: the migrations factory, its scope, the file name
 * "settings", a lock object and the created instance, volatile so other threads see it once it is
 * set.
 */
package delegates

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import stores.DelegatingDataStore

/** State of the process-wide "settings" DataStore that SettingsDataStoreHolder creates once. */
class DataStoreSingleton(
    @JvmField val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    @JvmField val scope: CoroutineScope,
) {
    @JvmField val name = "settings"
    @JvmField val lock = Any()
    @JvmField @Volatile var instance: DelegatingDataStore? = null
}
