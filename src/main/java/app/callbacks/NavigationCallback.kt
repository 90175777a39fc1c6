package app.callbacks

import androidx.navigation.NavHostController
import app.data.MediaRepository
import app.viewmodel.MediaViewModel

/**
 * Id 8: after login, go home and drop login from the back stack. Id 10: profile log-out, forget
 * what the view model and repository hold for the user, then run [action].
 */
class NavigationCallback private constructor(
    private val id: Int,
    private val navController: NavHostController?,
    private val mediaViewModel: MediaViewModel?,
    private val repository: MediaRepository?,
    private val action: (() -> Unit)?,
) : () -> Unit {
    constructor(navController: NavHostController, id: Int) : this(id, navController, null, null, null)

    constructor(mediaViewModel: MediaViewModel, repository: MediaRepository, action: () -> Unit, id: Int) :
        this(id, null, mediaViewModel, repository, action)

    override fun invoke() {
        if (id == 8) {
            navController!!.navigate("home") { popUpTo("login") { inclusive = true } }
        } else {
            mediaViewModel!!.clear()
            repository!!.clear()
            action!!()
        }
    }
}
