/**
 * A stand-in for the two servers the app talks to: a media server speaking the subset of the
 * Jellyfin REST API the app uses, and the app maker's subscription/news backend under `api/`.
 * Written from the app's calls only; it serves on 127.0.0.1 and keeps its users, library and
 * news in `stubs/library.json`. Favourites, tokens and subscription ends live in memory.
 */
package stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class StubServer private constructor(requestedPort: Int, data: JsonObject) {
    private val users: List<JsonObject> = data.objects("users")
    private val genres: List<JsonObject> = data.objects("genres")
    private val items: List<JsonObject> = data.objects("items")
    private val news: List<JsonObject> = data.objects("news")

    private val tokens = ConcurrentHashMap<String, String>()                 // token -> user id
    private val favourites = ConcurrentHashMap<String, MutableSet<String>>() // user id -> item ids
    private val subscriptionEnds = ConcurrentHashMap<String, LocalDate>()

    private val pool: ExecutorService = Executors.newCachedThreadPool()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 0)

    /** The port actually bound. */
    val port: Int
    /** What the app stores as its server address. */
    val address: String

    init {
        for (u in users) {
            val set = ConcurrentHashMap.newKeySet<String>()
            (u.get("Favorites") as? JsonArray)?.forEach { set.add(it.asString) }
            favourites[u.str("Id")!!] = set
        }
        server.executor = pool
        server.createContext("/") { ex -> handle(ex) }
        server.start()
        port = server.address.port
        address = "127.0.0.1:$port"
    }

    /** Test hook: sets the subscription end date of [userId]. */
    fun setSubscriptionEnd(userId: String, end: LocalDate) {
        require(userById(userId) != null) { "unknown user $userId" }
        subscriptionEnds[userId] = end
    }

    fun stop() {
        server.stop(0)
        pool.shutdownNow()
    }

    // ---- plumbing ------------------------------------------------------------------------

    private class Reply(val status: Int, val body: JsonElement)

    private class BadRequest : RuntimeException()

    private fun handle(ex: HttpExchange) {
        val reply = try {
            dispatch(ex)
        } catch (e: JsonParseException) {
            fail(400, "bad request")
        } catch (e: BadRequest) {
            fail(400, "bad request")
        } catch (e: Exception) {
            fail(500, "internal error")
        }
        val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun dispatch(ex: HttpExchange): Reply {
        val path = ex.requestURI.path.removePrefix("/").trimEnd('/')
        val seg = if (path.isEmpty()) emptyList() else path.split('/')
        val method = ex.requestMethod
        val q = query(ex.requestURI.rawQuery)

        if (method == "POST" && seg == listOf("Users", "AuthenticateByName")) {
            return login(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        }
        // Each route: method, pattern, handler(token's user id, path variables). Order matters:
        // the literal `Items/Latest` is listed before `Items/{itemId}`.
        val routes: List<Triple<String, String, (String, Map<String, String>) -> Reply>> = listOf(
            Triple("GET", "Users/Me") { me, _ -> Reply(200, userJson(userById(me)!!)) },
            Triple("GET", "Users/{userId}/Items") { me, _ -> Reply(200, listItems(me, q)) },
            Triple("GET", "Users/{userId}/Items/Latest") { me, _ -> Reply(200, latest(me, q)) },
            Triple("GET", "Users/{userId}/Items/{itemId}") { me, v ->
                itemById(v["itemId"]!!)?.let { Reply(200, withUserData(it, me)) } ?: notFound()
            },
            Triple("GET", "Genres") { _, _ -> Reply(200, genreList(q)) },
            Triple("POST", "Users/{userId}/FavoriteItems/{itemId}") { me, v -> favourite(me, v["itemId"]!!, true) },
            Triple("DELETE", "Users/{userId}/FavoriteItems/{itemId}") { me, v -> favourite(me, v["itemId"]!!, false) },
            Triple("GET", "api/user/{userId}/account") { _, v -> account(v["userId"]!!) },
            Triple("GET", "api/news") { _, _ -> Reply(200, JsonArray().apply { newsSorted().forEach { add(it) } }) },
        )
        for ((m, pattern, handler) in routes) {
            val vars = match(pattern, seg) ?: continue
            if (m != method) continue
            // The token is read only from the X-Emby-Token header; Jellyfin also accepts it in the
            // Authorization header and in the api_key query parameter.
            val me = ex.requestHeaders.getFirst("X-Emby-Token")?.let { tokens[it] } ?: return fail(401, "unauthorized")
            val pathUser = vars["userId"]
            if (pathUser != null && pathUser != me) {
                return if (pattern.startsWith("api/") && userById(pathUser) == null) notFound() else fail(403, "forbidden")
            }
            return handler(me, vars)
        }
        return notFound()
    }

    /** Matches [seg] against a pattern such as `Users/{userId}/Items`; returns the variables or null. */
    private fun match(pattern: String, seg: List<String>): Map<String, String>? {
        val parts = pattern.split('/')
        if (parts.size != seg.size) return null
        val vars = HashMap<String, String>()
        for ((p, s) in parts.zip(seg)) {
            if (p.startsWith("{")) {
                vars[p.trim('{', '}')] = s
            } else if (p != s) return null
        }
        return vars
    }

    // ---- media server ----------------------------------------------------------------------

    private fun login(body: String): Reply {
        val json = JsonParser.parseString(body)
        if (!json.isJsonObject) throw BadRequest()
        val name = json.asJsonObject.str("Username") ?: ""
        val pw = json.asJsonObject.str("Pw") ?: ""
        val user = users.firstOrNull { it.str("Name").equals(name, ignoreCase = true) && it.str("Password") == pw }
            ?: return fail(401, "unauthorized")
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.str("Id")!!
        // The login reply holds only AccessToken and User, whereas Jellyfin's authentication
        // result also carries SessionInfo and ServerId.
        return Reply(200, JsonObject().apply {
            addProperty("AccessToken", token)
            add("User", userJson(user))
        })
    }

    private fun listItems(me: String, q: Map<String, String>): JsonObject {
        var list: List<JsonObject> = items
        q.csv("IncludeItemTypes")?.let { types -> list = list.filter { it.str("Type") in types } }
        q.nonBlank("ParentId")?.let { parent -> list = list.filter { it.str("ParentId") == parent } }
        q.csv("Ids")?.let { ids -> list = list.filter { it.str("Id") in ids } }
        q.nonBlank("GenreIds")?.let { raw ->
            val ids = raw.split('|', ',').map { it.trim() }.toSet()
            val names = genres.filter { it.str("Id") in ids }.map { it.str("Name")!!.lowercase() }.toSet()
            list = list.filter { item -> item.names("Genres").any { it.lowercase() in names } }
        }
        for ((param, field) in listOf("Genres" to "Genres", "Tags" to "Tags", "Studios" to "Studios")) {
            q.nonBlank(param)?.let { raw ->
                val wanted = raw.split('|').map { it.trim().lowercase() }.toSet()
                list = list.filter { item -> item.names(field).any { it.lowercase() in wanted } }
            }
        }
        q.nonBlank("Person")?.let { p -> list = list.filter { i -> i.names("People").any { it.equals(p.trim(), true) } } }
        q.nonBlank("SearchTerm")?.let { t -> list = list.filter { it.str("Name")?.contains(t, true) == true } }
        q.csv("Years")?.let { ys ->
            val years = ys.map { it.toIntOrNull() ?: throw BadRequest() }.toSet()
            list = list.filter { it.num("ProductionYear")?.toInt() in years }
        }
        if (q.csv("Filters")?.contains("IsFavorite") == true) list = list.filter { isFavourite(me, it.str("Id")!!) }

        val keys = q.csv("SortBy")?.mapNotNull { sortKey(it) }?.takeIf { it.isNotEmpty() }
            ?: if (q.nonBlank("ParentId") != null) listOf(sortKey("ParentIndexNumber")!!, sortKey("IndexNumber")!!)
            else listOf(sortKey("SortName")!!)
        var comparator = keys.first()
        for (key in keys.drop(1)) comparator = comparator.then(key)
        if (q.csv("SortOrder")?.firstOrNull().equals("Descending", true)) comparator = comparator.reversed()
        list = list.sortedWith(comparator)

        val total = list.size
        val start = q.int("StartIndex") ?: 0
        val limit = q.int("Limit") ?: Int.MAX_VALUE
        return page(list.drop(start).take(limit), me, total)
    }

    /**
     * Only these six keys are known, and SortName uses the lowercased Name; Jellyfin supports
     * further keys such as Random and DatePlayed, and it sorts by each item's own SortName.
     */
    private fun sortKey(key: String): Comparator<JsonObject>? = when (key) {
        "SortName" -> compareBy<JsonObject> { it.str("Name")?.lowercase() }
        "DateCreated" -> compareBy<JsonObject> { it.str("DateCreated")?.let(Instant::parse) }
        "ProductionYear", "CommunityRating", "ParentIndexNumber", "IndexNumber" -> compareBy<JsonObject> { it.num(key) }
        else -> null // unknown keys are ignored
    }

    private fun latest(me: String, q: Map<String, String>): JsonArray {
        val types = q.csv("IncludeItemTypes") ?: setOf("Movie", "Series")
        val limit = q.int("Limit") ?: 20
        val out = JsonArray()
        items.filter { it.str("Type") in setOf("Movie", "Series") && it.str("Type") in types }
            .sortedByDescending { it.str("DateCreated")?.let(Instant::parse) }
            .take(limit)
            .forEach { out.add(withUserData(it, me)) }
        return out
    }

    private fun genreList(q: Map<String, String>): JsonObject {
        val types = setOf("Movie", "Series").intersect(q.csv("IncludeItemTypes") ?: setOf("Movie", "Series"))
        val used = items.filter { it.str("Type") in types }.flatMap { it.names("Genres") }.map { it.lowercase() }.toSet()
        val out = JsonArray()
        genres.filter { it.str("Name")!!.lowercase() in used }.sortedBy { it.str("Name")!!.lowercase() }.forEach {
            out.add(JsonObject().apply {
                addProperty("Id", it.str("Id")); addProperty("Name", it.str("Name")); addProperty("Type", "Genre")
            })
        }
        return JsonObject().apply { add("Items", out); addProperty("TotalRecordCount", out.size()) }
    }

    private fun favourite(me: String, itemId: String, on: Boolean): Reply {
        if (itemById(itemId) == null) return notFound()
        val set = favourites.getOrPut(me) { ConcurrentHashMap.newKeySet() }
        if (on) set.add(itemId) else set.remove(itemId)
        // The reply carries only IsFavorite, whereas Jellyfin returns the full user item data,
        // including Played and PlayCount.
        return Reply(200, JsonObject().apply { addProperty("IsFavorite", on) })
    }

    // ---- backend -------------------------------------------------------------------------------

    private fun account(userId: String): Reply {
        if (userById(userId) == null) return notFound()
        val today = LocalDate.now()
        val end = subscriptionEnds[userId] ?: today // no end set: unpaid, ends today
        val abo = JsonObject().apply {
            addProperty("days_left", ChronoUnit.DAYS.between(today, end))
            add("end", JsonObject().apply { addProperty("date", "$end 23:59:59") })
        }
        return Reply(200, JsonObject().apply { add("abonnement", abo) })
    }

    private fun newsSorted(): List<JsonObject> = news.sortedByDescending { it.str("date") }

    // ---- helpers -------------------------------------------------------------------------------

    private fun userById(id: String) = users.firstOrNull { it.str("Id") == id }
    private fun itemById(id: String) = items.firstOrNull { it.str("Id") == id }
    private fun isFavourite(userId: String, itemId: String) = favourites[userId]?.contains(itemId) == true

    /**
     * Only Id and Name are sent, whereas Jellyfin's user objects also carry Policy and
     * Configuration.
     */
    private fun userJson(u: JsonObject) = JsonObject().apply { addProperty("Id", u.str("Id")); addProperty("Name", u.str("Name")) }

    /**
     * UserData holds only IsFavorite, whereas Jellyfin's UserData also has Played, PlayCount and
     * PlaybackPositionTicks.
     */
    private fun withUserData(item: JsonObject, me: String): JsonObject = item.deepCopy().apply {
        add("UserData", JsonObject().apply { addProperty("IsFavorite", isFavourite(me, item.str("Id")!!)) })
    }

    private fun page(list: List<JsonObject>, me: String, total: Int) = JsonObject().apply {
        add("Items", JsonArray().apply { list.forEach { add(withUserData(it, me)) } })
        addProperty("TotalRecordCount", total)
    }

    private fun fail(status: Int, message: String) = Reply(status, JsonObject().apply { addProperty("error", message) })
    private fun notFound() = fail(404, "not found")

    companion object {
        private val gson = GsonBuilder().disableHtmlEscaping().create()

        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, dataFile: File = File("stubs/library.json")): StubServer =
            StubServer(port, JsonParser.parseString(dataFile.readText(Charsets.UTF_8)).asJsonObject)

        private fun JsonObject.objects(key: String): List<JsonObject> =
            (get(key) as? JsonArray)?.map { it.asJsonObject } ?: emptyList()

        private fun JsonObject.str(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString

        private fun JsonObject.num(key: String): Double? =
            get(key)?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isNumber }?.asDouble

        /** Strings of an array field; for arrays of objects (Studios, People) their `Name`. */
        private fun JsonObject.names(key: String): List<String> = (get(key) as? JsonArray)?.mapNotNull {
            if (it.isJsonObject) it.asJsonObject.str("Name") else it.asString
        } ?: emptyList()

        /** Query parameters, URL-decoded, names matched case-insensitively (last value wins). */
        private fun query(raw: String?): Map<String, String> {
            val out = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            raw?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
                val i = pair.indexOf('=')
                val k = if (i < 0) pair else pair.substring(0, i)
                val v = if (i < 0) "" else pair.substring(i + 1)
                try {
                    out[URLDecoder.decode(k, "UTF-8")] = URLDecoder.decode(v, "UTF-8")
                } catch (e: IllegalArgumentException) {
                    throw BadRequest()
                }
            }
            return out
        }

        private fun Map<String, String>.nonBlank(key: String): String? = get(key)?.takeIf { it.isNotBlank() }

        private fun Map<String, String>.csv(key: String): Set<String>? =
            nonBlank(key)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.toCollection(LinkedHashSet())

        private fun Map<String, String>.int(key: String): Int? =
            nonBlank(key)?.let { v -> v.trim().toIntOrNull()?.takeIf { it >= 0 } ?: throw BadRequest() }
    }
}
