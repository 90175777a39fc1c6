package app.viewmodel

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.data.MediaRepository
import app.settings.SettingsStore
import com.example.jellyclient2025.api.BackendRetrofitClient
import com.example.jellyclient2025.api.Item
import com.example.jellyclient2025.api.RetrofitClient
import com.example.jellyclient2025.api.UserAccountInfo

/** Login state (null while auto-login runs) and the subscription warning (days left, end date). */
class AppViewModel : ViewModel() {
    val loginState = mutableStateOf<Boolean?>(null)
    val subscriptionState = mutableStateOf<Pair<Int, String>?>(null)
}

/** Items of one themed screen: what it asks the server for. */
open class QueryViewModel(private val repository: MediaRepository, private val query: Map<String, String>) : ViewModel() {
    suspend fun items(): List<Item> = repository.items(query)
}

class ChristmasViewModel(repository: MediaRepository) : QueryViewModel(repository, mapOf("Tags" to "Christmas"))

class AnimeViewModel(repository: MediaRepository) : QueryViewModel(repository, mapOf("Genres" to "Anime"))

class KidsViewModel(repository: MediaRepository) : QueryViewModel(repository, mapOf("Genres" to "Family"))

class SuperheroViewModel(repository: MediaRepository) : QueryViewModel(repository, mapOf("Tags" to "Superhero"))

class MagicViewModel(repository: MediaRepository) : QueryViewModel(repository, mapOf("Tags" to "Magic"))

class HorrorViewModel(repository: MediaRepository) : QueryViewModel(repository, mapOf("Genres" to "Horror"))

/** The newest items of the library. */
class NewsFeedViewModel(private val repository: MediaRepository) : ViewModel() {
    suspend fun items(): List<Item> = repository.latest(20)
}

/** The backend's news, newest first. */
class NewsViewModel : ViewModel() {
    suspend fun news() = BackendRetrofitClient.getApi().getNews()
}

/** Search results; each search is stored as the last query. */
class SearchViewModel(private val repository: MediaRepository, private val settingsStore: SettingsStore) : ViewModel() {
    val lastQuery = settingsStore.searchHistoryFlow

    suspend fun search(term: String): List<Item> {
        settingsStore.setSearchQuery(term)
        return repository.items(mapOf("SearchTerm" to term))
    }
}

/** The profile's account: subscription of the stored user id. */
class ProfileViewModel : ViewModel() {
    /** The stored user id as MainActivity read it at start and on resume. */
    val userId = mutableStateOf("")

    suspend fun account(userId: String): UserAccountInfo = BackendRetrofitClient.getApi().getUserAccountInfo(userId, RetrofitClient.token)
}

/** Detail items, catalog lists and the favourite flags the user changed in this session. */
class MediaViewModel(private val repository: MediaRepository) : ViewModel() {
    val favorites = mutableStateMapOf<String, Boolean>()

    suspend fun items(query: Map<String, String>): List<Item> = repository.items(query)

    suspend fun toggleFavorite(item: Item) {
        favorites[item.id] = repository.setFavorite(item.id, !isFavorite(item))
    }

    fun isFavorite(item: Item) = favorites[item.id] ?: item.userData?.isFavorite ?: false

    /** Forgets the user's favourite flags (log-out). */
    fun clear() = favorites.clear()
}
