package stores

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** A DataStore that hands every call to [delegate]. */
class DelegatingDataStore(private val id: Int, @JvmField val delegate: DataStore<Preferences>) : DataStore<Preferences> by delegate
