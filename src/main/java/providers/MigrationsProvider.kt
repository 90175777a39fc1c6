/*
 * Supplies the settings store's migration list for a context. The list is always empty, so stored
 * data is never migrated.
 */
package providers

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

/** The settings store's migrations: there are none. */
class MigrationsProvider(private val id: Int) : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> = emptyList()
}
