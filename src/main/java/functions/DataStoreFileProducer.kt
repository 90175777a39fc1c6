/*
 * Supplies the DataStore's file as a function, resolving the singleton's name through
 * preferencesDataStoreFile of the given context each time it is invoked.
 */
package functions

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import delegates.DataStoreSingleton
import java.io.File

/** The singleton's preferences file: files/datastore/settings.preferences_pb. */
class DataStoreFileProducer(private val id: Int, private val context: Context, private val singleton: DataStoreSingleton) : () -> File {
    override fun invoke(): File = context.preferencesDataStoreFile(singleton.name)
}
