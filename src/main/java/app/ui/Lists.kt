/*
 * Screens fetch server data through load, which runs a suspend call in produceState and wraps the
 * outcome in a Load. Loaded then draws that Load as a loading text, an error, an empty note or the
 * caller's content. Lists of items go through Screen's titled scrolling column into rows that
 * frame themselves in the focus colour and open a detail route on click. Colours travel as packed
 * longs and become Compose colours again through asColor.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.jellyclient2025.api.Item
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException
import java.io.IOException

/** Focus colour when the user has chosen none. */
val DefaultFocusColor = Color(0xFF2196F3).value.toLong()

/** What a screen got from the server: still loading, the value, or the error in words. */
sealed interface Load<out T> {
    data object Loading : Load<Nothing>

    data class Done<T>(val value: T) : Load<T>

    data class Failed(val message: String) : Load<Nothing>
}

/** Fetches once per set of [keys]. */
@Composable
fun <T> load(vararg keys: Any?, fetch: suspend () -> T): Load<T> =
    produceState<Load<T>>(Load.Loading, *keys) {
        // produceState restarts this block when any key changes and cancels the running fetch. The
        // earlier value stays shown until the new fetch ends, because the state itself is not
        // reset to Loading.
        value = try {
            Load.Done(fetch())
        } catch (e: CancellationException) {
            // Cancellation is itself an Exception, so it is caught first and rethrown; a key
            // change or leaving the composition then stops the coroutine instead of showing up as
            // Failed.
            throw e
        } catch (e: Exception) {
            Load.Failed(errorText(e))
        }
    }.value

/**
 * Example: a 401 answer gives the login text, a 500 gives "Serverfehler 500.", and a failed
 * connection gives the unreachable text. Anything else shows its message, which reads "null" when
 * the exception has none.
 */
fun errorText(e: Exception) = when (e) {
    is HttpException -> if (e.code() == 401) "Nicht angemeldet (401)." else "Serverfehler ${e.code()}."
    is IOException -> "Server nicht erreichbar."
    else -> "Fehler: ${e.message}"
}

/**
 * Reads the long as the packed ULong of a Compose Color, undoing Color.value.toLong() as used for
 * DefaultFocusColor.
 */
fun Long.asColor() = Color(toULong())

/** Loading, error and empty states in words, else [content] with the value. */
@Composable
fun <T> Loaded(state: Load<T>, content: @Composable (T) -> Unit) {
    // Only a List value is checked for emptiness. An empty list shows the empty text and content
    // is not called, while any other value, null included, goes to content.
    when (state) {
        Load.Loading -> Text("Wird geladen …")
        is Load.Failed -> Text(state.message, color = MaterialTheme.colorScheme.error)
        is Load.Done -> if (state.value is List<*> && (state.value as List<*>).isEmpty()) Text("Keine Einträge gefunden.") else content(state.value)
    }
}

/** A titled, scrolling screen. */
@Composable
fun Screen(title: String, color: Long, content: @Composable ColumnScope.() -> Unit) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(title, style = MaterialTheme.typography.headlineSmall, color = color.asColor())
        content()
    }
}

/** A screen listing [items]; each opens its detail route. */
@Composable
fun ItemsScreen(title: String, color: Long, navController: NavHostController, items: Load<List<Item>>, is4k: Boolean = false) {
    Screen(title, color) { ItemList(items, color, navController, is4k) }
}

@Composable
fun ItemList(items: Load<List<Item>>, color: Long, navController: NavHostController, is4k: Boolean = false) {
    // Every row opens with the same is4k flag, so a series in a 4K list opens its 4K detail route.
    Loaded(items) { list -> list.forEach { ItemRow(it, color) { openItem(navController, it, is4k) } } }
}

/** One item: a plain placeholder where its poster would stand, its name, type and year; framed in [color] when focused. */
@Composable
fun ItemRow(item: Item, color: Long, onClick: () -> Unit) {
    // remember keeps the focus flag across recompositions, and the border is drawn only while this
    // row holds focus.
    var focused by remember { mutableStateOf(false) }
    // onFocusChanged sits before clickable, which supplies the focus target, so it sees that
    // target's focus. The border precedes the padding, so it frames the padded area.
    Row(
        Modifier.fillMaxWidth().onFocusChanged { focused = it.isFocused }
            .border(2.dp, if (focused) color.asColor() else Color.Transparent)
            .clickable(onClick = onClick).padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(40.dp, 60.dp).background(Color.DarkGray))
        Spacer(Modifier.width(12.dp))
        Column {
            Text(item.name)
            // A missing year is dropped from the line, so a film without one reads just "Film";
            // unknown type words pass through typeName unchanged.
            Text(listOfNotNull(typeName(item.type), item.year?.toString()).joinToString(" · "), style = MaterialTheme.typography.bodySmall)
        }
    }
}

fun typeName(type: String) = when (type) {
    "Movie" -> "Film"
    "Series" -> "Serie"
    "Episode" -> "Folge"
    else -> type
}

/**
 * Series go to series_detail with id and flag, e.g. series_detail/abc/true. Every other type,
 * episodes included, goes to movie_detail/<id> without the flag.
 */
fun openItem(navController: NavHostController, item: Item, is4k: Boolean) =
    navController.navigate(if (item.type == "Series") "series_detail/${item.id}/$is4k" else "movie_detail/${item.id}")
