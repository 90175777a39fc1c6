package com.example.jellyclient2025.api

import app.settings.SettingsStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The media server's client, at the address of the server_ip setting, with the user's token. */
object RetrofitClient {
    lateinit var settings: SettingsStore
    var token = ""
        private set
    var userId = ""
        private set
    private val http = OkHttpClient()
    private val clients = HashMap<String, Retrofit>()

    fun init(token: String, userId: String) {
        this.token = token
        this.userId = userId
    }

    fun api(): JellyfinApi = retrofit(token).create(JellyfinApi::class.java)

    /** A client for the server address ("host:port") stored now, sending [token] unless a call gives its own. */
    @Synchronized
    fun retrofit(token: String): Retrofit {
        val server = runBlocking { settings.serverIpFlow.first() as String? }.orEmpty()
        val baseUrl = (if (server.startsWith("http")) server else "http://$server").trimEnd('/') + "/"
        return clients.getOrPut("$baseUrl $token") {
            val client = http.newBuilder().addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(
                    if (token.isEmpty() || request.header("X-Emby-Token") != null) request
                    else request.newBuilder().header("X-Emby-Token", token).build()
                )
            }.build()
            Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(GsonConverterFactory.create()).build()
        }
    }
}

/** The backend's client, at the same address, with the user's token. */
object BackendRetrofitClient {
    private var bearer = ""

    fun setToken(token: String) {
        bearer = token
    }

    fun getApi(): BackendApi = RetrofitClient.retrofit(bearer).create(BackendApi::class.java)
}
