/*
 * Maps each Preferences snapshot of the given data flow to the value under the store's last-search
 * key, so a new value is emitted after every change of the store.
 */
package flows

import androidx.datastore.preferences.core.Preferences
import app.settings.SettingsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The last search query (last_search_query), "" before the first search. */
class SearchHistoryFlow(private val data: Flow<Preferences>, private val store: SettingsStore, private val id: Int) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        data.collect { collector.emit(it[store.lastSearchQueryKey] as String? ?: "") }
}
