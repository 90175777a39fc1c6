package app.startup

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.edit
import app.settings.SettingsStore
import app.settings.SavedAccount
import app.settings.SettingsDataStoreHolder
import com.example.jellyclient2025.MainActivity
import com.example.jellyclient2025.api.BackendRetrofitClient
import com.example.jellyclient2025.api.LoginRequest
import com.example.jellyclient2025.api.RetrofitClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Führt den Auto-Login beim App-Start in einer Coroutine aus.
 *
 * Ablauf in run():
 *   1. Login-State und Abo-Warnung zurücksetzen (null)
 *   2. Gespeicherte Credentials und Einstellungen aus SettingsStore lesen
 *   3. Wenn Token und User-ID vorhanden UND autoLogin=true → Jellyfin-Token validieren
 *   4. Bei Fehlschlag → gespeicherte SavedAccounts nach Benutzername durchsuchen → stiller Re-Login
 *   5. Erfolgreich → RetrofitClient + BackendRetrofitClient initialisieren
 *   6. Abo-Restlaufzeit prüfen → Warnung via subscriptionState, wenn aktiviert und nicht über Schwellwert
 *   7. MainActivity.autoLoginDone = true setzen
 *
 * @param activity Die MainActivity für den Zugriff auf die Einstellungen
 * @param loginState Wird gesetzt: null=wird noch geladen, true=eingeloggt, false=nicht eingeloggt
 * @param subscriptionState Wird gesetzt bei Abo-Warnung: Pair(daysLeft, endDate) – sonst null
 */
class AutoLoginCoroutine(
    private val activity: MainActivity,
    private val loginState: MutableState<Boolean?>,
    private val subscriptionState: MutableState<Pair<Int, String>?>
) {
    suspend fun run() {
        // Login-State auf "wird geladen" setzen und Abo-Warnung zurücksetzen
        MainActivity.setLoginState(loginState, null)
        // This clears a warning from an earlier run, which would otherwise stay visible when the
        // check is skipped or fails.
        subscriptionState.value = null
        try {
            // A null result throws here, and the catch then reports not logged in.
            val prefs = MainActivity.getPrefs(activity)!!
            val token = runBlocking { prefs.tokenFlow.first() as String? }
            // The saved-account lookup below goes by the stored user name, not the id.
            val storedUserId = prefs.getCurrentUserId()
            val savedUsername = prefs.usernameFlow.first() as String?
            val autoLoginEnabled = prefs.autoLoginFlow.first() as Boolean
            val showExpiryWarning = prefs.subPopupEnabledFlow.first() as Boolean
            val daysThreshold = prefs.subPopupDaysFlow.first() as Int

            // Ohne Token, User-ID oder aktivierten Auto-Login: nicht eingeloggt
            if (token.isNullOrBlank() || storedUserId.isNullOrBlank() || !autoLoginEnabled) {
                MainActivity.setLoginState(loginState, false)
                return
            }

            // Backend- und Jellyfin-Client mit gespeichertem Token initialisieren
            BackendRetrofitClient.setToken(token)
            RetrofitClient.init(token, storedUserId)

            // Token durch API-Aufruf validieren
            val api = RetrofitClient.api()
            val resp = api.getCurrentUser(token)
            // Any unsuccessful response, not only 401, starts the silent re-login.
            if (!resp.isSuccessful) {
                // Token ungültig – stillen Re-Login versuchen
                Log.w("Main", "AutoLogin: 401 erhalten. Starte stillen Re-Login...")
                val accounts = prefs.savedUsersFlow.first() as List<SavedAccount>
                // With no stored name or no matching account, the user ends up logged out.
                val account = accounts.find { it.name == savedUsername }
                if (account != null) {
                    val loginResp = RetrofitClient.api()
                        .authenticateByName(LoginRequest(account.name, account.password))
                    if (loginResp.isSuccessful && loginResp.body() != null) {
                        val loginData = loginResp.body()!!
                        val accessToken = loginData.accessToken
                        // A missing user ID is stored and used as an empty string instead of
                        // aborting the login.
                        val userId = loginData.user.id ?: ""
                        // New credentials are persisted before the clients switch. If this edit
                        // throws, the catch marks the user logged out and both clients keep the
                        // old token.
                        SettingsDataStoreHolder.getDataStore(prefs.context).edit { settings ->
                            settings[SettingsStore.usernameKey] = account.name
                            settings[SettingsStore.tokenKey] = accessToken
                            settings[SettingsStore.userIdKey] = userId
                        }
                        // Both clients must switch to the new token, otherwise backend calls would
                        // still send the rejected one.
                        BackendRetrofitClient.setToken(accessToken)
                        RetrofitClient.init(accessToken, userId)
                        MainActivity.setLoginState(loginState, true)
                        // Abo-Status auch nach Re-Login prüfen
                        checkSubscription(
                            userId, accessToken, showExpiryWarning, daysThreshold,
                            "Re-Login Abo-Check fehlgeschlagen: "
                        )
                    } else {
                        MainActivity.setLoginState(loginState, false)
                    }
                } else {
                    MainActivity.setLoginState(loginState, false)
                }
            } else {
                // Token gültig – direkt weiter
                MainActivity.setLoginState(loginState, true)
                // Login is already true here, so a failed subscription check never changes the
                // login outcome.
                checkSubscription(
                    storedUserId, token, showExpiryWarning, daysThreshold,
                    "Abo-Check fehlgeschlagen: "
                )
            }
        } catch (e: Exception) {
            Log.e("Main", "AutoLogin Fehler: ${e.message}")
            MainActivity.setLoginState(loginState, false)
        } finally {
            // Auto-Login in jedem Fall als abgeschlossen markieren
            MainActivity.autoLoginDone = true
        }
    }

    /**
     * Lädt die Kontodaten und setzt die subscriptionState-Warnung, wenn die Warnung aktiviert ist
     * und die Restlaufzeit den Schwellwert nicht überschreitet. Fehler werden nur geloggt.
     */
    private suspend fun checkSubscription(
        userId: String,
        token: String,
        showExpiryWarning: Boolean,
        daysThreshold: Int,
        errorPrefix: String
    ) {
        try {
            val userData = BackendRetrofitClient.getApi().getUserAccountInfo(userId, token)
            val abo = userData.abonnement
            val daysLeft = abo.days_left
            // The threshold is inclusive: with 7 days configured, 7 days left warns and 8 does
            // not. Zero or negative days also warn.
            if (showExpiryWarning && daysLeft <= daysThreshold) {
                subscriptionState.value = Pair(daysLeft, abo.end.date)
            }
        } catch (e: Exception) {
            // Errors are only logged, and subscriptionState stays null from the reset in run().
            Log.e("Main", "$errorPrefix${e.message}")
        }
    }
}
