/*
 * Single activity of the app. onCreate creates the settings store, gives it to RetrofitClient,
 * builds one MediaRepository for the ViewModels that take one, starts auto-login in the lifecycle
 * scope and sets the Compose content from AppContent. The profile's user id is read on create and
 * again on each resume. Log-out removes the stored token, sets the login state to false and shows
 * login.
 */
package com.example.jellyclient2025

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.data.MediaRepository
import app.navigation.AppContent
import app.settings.SettingsDataStoreHolder
import app.settings.SettingsStore
import app.startup.AutoLoginCoroutine
import app.startup.SavedItemIdLoader
import app.viewmodel.AnimeViewModel
import app.viewmodel.AppViewModel
import app.viewmodel.ChristmasViewModel
import app.viewmodel.HorrorViewModel
import app.viewmodel.KidsViewModel
import app.viewmodel.MagicViewModel
import app.viewmodel.MediaViewModel
import app.viewmodel.NewsFeedViewModel
import app.viewmodel.NewsViewModel
import app.viewmodel.ProfileViewModel
import app.viewmodel.SearchViewModel
import app.viewmodel.SuperheroViewModel
import com.example.jellyclient2025.api.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MainActivity : ComponentActivity() {
    lateinit var prefs: SettingsStore
    lateinit var navController: NavHostController
    /**
     * Both are plain instances owned by this activity; AutoLoginCoroutine and logOut write
     * appViewModel's states.
     */
    private val appViewModel = AppViewModel()
    private val profileViewModel = ProfileViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs = SettingsStore(this)
        // This must be set before anything builds a RetrofitClient client, since retrofit() reads
        // the server address from these settings.
        RetrofitClient.settings = prefs
        // Read once on create with variant 0 and again on every resume with variant 1; the
        // loader's result is cast to String.
        profileViewModel.userId.value = loadUserId(0)
        val repository = MediaRepository()
        val mediaViewModel = MediaViewModel(repository)
        val newsFeedViewModel = NewsFeedViewModel(repository)
        val newsViewModel = NewsViewModel()
        val searchViewModel = SearchViewModel(repository, prefs)
        val christmasViewModel = ChristmasViewModel(repository)
        val kidsViewModel = KidsViewModel(repository)
        val superheroViewModel = SuperheroViewModel(repository)
        val magicViewModel = MagicViewModel(repository)
        val animeViewModel = AnimeViewModel(repository)
        val horrorViewModel = HorrorViewModel(repository)
        // Auto-login runs alongside composition and reports into the two appViewModel states.
        lifecycleScope.launch {
            AutoLoginCoroutine(this@MainActivity, appViewModel.loginState, appViewModel.subscriptionState).run()
        }
        setContent {
            // navController is assigned during composition, so logOut depends on setContent having
            // composed.
            navController = rememberNavController()
            // AppContent is built once per NavController and receives logOut as the profile's
            // log-out.
            remember(navController) {
                AppContent(
                    navController, repository, mediaViewModel, appViewModel, newsFeedViewModel, newsViewModel,
                    searchViewModel, christmasViewModel, kidsViewModel, superheroViewModel, magicViewModel,
                    profileViewModel, prefs, animeViewModel, horrorViewModel, ::logOut, 0,
                )
            }.invoke(currentComposer, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        profileViewModel.userId.value = loadUserId(1)
    }

    /** The stored user id, "" when none. */
    @Suppress("UNCHECKED_CAST")
    private fun loadUserId(variant: Int) =
        runBlocking(block = SavedItemIdLoader(this, null, variant) as suspend CoroutineScope.() -> Any?) as String

    /** The profile's log-out: the token is cleared and login is shown. */
    private fun logOut() {
        runBlocking { SettingsDataStoreHolder.getDataStore(this@MainActivity).edit { it.remove(SettingsStore.tokenKey) } }
        setLoginState(appViewModel.loginState, false)
        // popUpTo(0) with inclusive clears the whole back stack, so back cannot return to the
        // logged-in screens.
        navController.navigate("login") { popUpTo(0) { inclusive = true } }
    }

    companion object {
        var autoLoginDone = false

        fun getPrefs(activity: MainActivity): SettingsStore? = activity.prefs

        fun setLoginState(state: MutableState<Boolean?>, value: Boolean?) {
            state.value = value
        }
    }
}
