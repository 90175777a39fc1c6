package app.settings

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** One entry of saved_users: an account that AutoLoginCoroutine can log in again silently. */
data class SavedAccount(val name: String, val password: String) {
    companion object {
        private val listType = object : TypeToken<List<SavedAccount>>() {}.type

        fun parse(json: String?): List<SavedAccount> =
            if (json.isNullOrBlank()) emptyList() else Gson().fromJson(json, listType)

        /** [accounts] with [account] in place of any saved one of the same name, as JSON. */
        fun add(accounts: List<SavedAccount>, account: SavedAccount): String =
            Gson().toJson(accounts.filter { it.name != account.name } + account)
    }
}
