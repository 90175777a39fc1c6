/*
 * Retrofit interfaces for the media server and the backend, plus the Gson classes their JSON maps
 * to. Both interfaces are created on RetrofitClient clients, whose interceptor adds X-Emby-Token
 * unless a call sets the header itself, as getCurrentUser and getUserAccountInfo do.
 * SerializedName maps the server's field names; the backend classes use their property names as
 * the JSON names.
 */
package com.example.jellyclient2025.api

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The media server's REST API (Jellyfin), as far as the app uses it. */
interface JellyfinApi {
    /**
     * Returns Response, so the caller reads the status code instead of getting an exception on
     * 401.
     */
    @POST("Users/AuthenticateByName")
    suspend fun authenticateByName(@Body request: LoginRequest): Response<AuthResponse>

    @GET("Users/Me")
    suspend fun getCurrentUser(@Header("X-Emby-Token") token: String): Response<UserDto>

    /**
     * Every map entry becomes a query parameter; for example, IncludeItemTypes=Movie and
     * Years=1999 give ?IncludeItemTypes=Movie&Years=1999.
     */
    @GET("Users/{userId}/Items")
    suspend fun getItems(@Path("userId") userId: String, @QueryMap query: Map<String, String>): ItemsResponse

    /**
     * With a non-Response return type, Retrofit throws HttpException on a non-2xx status.
     */
    @GET("Users/{userId}/Items/Latest")
    suspend fun getLatest(@Path("userId") userId: String, @Query("Limit") limit: Int): List<Item>

    @GET("Users/{userId}/Items/{itemId}")
    suspend fun getItem(@Path("userId") userId: String, @Path("itemId") itemId: String): Item

    @GET("Genres")
    suspend fun getGenres(@Query("UserId") userId: String): ItemsResponse

    /**
     * A favourite is set with POST and removed with DELETE; both return the item's new user data.
     */
    @POST("Users/{userId}/FavoriteItems/{itemId}")
    suspend fun markFavorite(@Path("userId") userId: String, @Path("itemId") itemId: String): UserData

    @DELETE("Users/{userId}/FavoriteItems/{itemId}")
    suspend fun unmarkFavorite(@Path("userId") userId: String, @Path("itemId") itemId: String): UserData
}

/** The app maker's backend: subscription and news. */
interface BackendApi {
    @GET("api/user/{userId}/account")
    suspend fun getUserAccountInfo(@Path("userId") userId: String, @Header("X-Emby-Token") token: String): UserAccountInfo

    @GET("api/news")
    suspend fun getNews(): List<NewsEntry>
}

data class LoginRequest(@SerializedName("Username") val username: String, @SerializedName("Pw") val password: String)

data class AuthResponse(@SerializedName("AccessToken") val accessToken: String, @SerializedName("User") val user: UserDto)

data class UserDto(@SerializedName("Id") val id: String?, @SerializedName("Name") val name: String)

data class ItemsResponse(@SerializedName("Items") val items: List<Item>)

/**
 * Fields declared nullable may be missing from the JSON. ParentIndexNumber and IndexNumber give
 * the S and E numbers shown for episodes.
 */
data class Item(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Type") val type: String,
    @SerializedName("ProductionYear") val year: Int?,
    @SerializedName("Overview") val overview: String?,
    @SerializedName("Genres") val genres: List<String>?,
    @SerializedName("People") val people: List<Person>?,
    @SerializedName("UserData") val userData: UserData?,
    @SerializedName("MediaStreams") val mediaStreams: List<MediaStream>?,
    @SerializedName("ParentIndexNumber") val season: Int?,
    @SerializedName("IndexNumber") val episode: Int?,
)

data class Person(@SerializedName("Name") val name: String)

data class UserData(@SerializedName("IsFavorite") val isFavorite: Boolean)

/**
 * Index is the value that the sticky track choice stores and matches.
 */
data class MediaStream(
    @SerializedName("Index") val index: Int,
    @SerializedName("Type") val type: String,
    @SerializedName("DisplayTitle") val displayTitle: String?,
)

data class UserAccountInfo(val abonnement: Abonnement)

data class Abonnement(val days_left: Int, val end: AbonnementEnd)

data class AbonnementEnd(val date: String)

data class NewsEntry(val id: Int, val title: String, val text: String, val date: String)
