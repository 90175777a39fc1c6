package app.data

import com.example.jellyclient2025.api.BackendRetrofitClient
import com.example.jellyclient2025.api.Item
import com.example.jellyclient2025.api.RetrofitClient

/** The library of the logged-in user, from the media server. */
class MediaRepository {
    private val api get() = RetrofitClient.api()
    private val userId get() = RetrofitClient.userId

    /** Movies and series (unless the query names other types) matching [query], by name. */
    suspend fun items(query: Map<String, String>): List<Item> =
        api.getItems(userId, mapOf("Recursive" to "true", "IncludeItemTypes" to "Movie,Series", "SortBy" to "SortName") + query).items

    suspend fun latest(limit: Int): List<Item> = api.getLatest(userId, limit)

    suspend fun item(id: String): Item = api.getItem(userId, id)

    suspend fun episodes(seriesId: String): List<Item> =
        api.getItems(userId, mapOf("ParentId" to seriesId, "IncludeItemTypes" to "Episode")).items

    suspend fun genres(): List<Item> = api.getGenres(userId).items

    suspend fun setFavorite(id: String, favorite: Boolean): Boolean =
        (if (favorite) api.markFavorite(userId, id) else api.unmarkFavorite(userId, id)).isFavorite

    /** Forgets the user's credentials in both clients (log-out). */
    fun clear() {
        RetrofitClient.init("", "")
        BackendRetrofitClient.setToken("")
    }
}
