@file:JvmName("CompositionHelpers")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.cache
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/** rememberUpdatedState for a colour given as the long Java sees, on the caller's composer. */
fun rememberUpdatedState(color: Long, composer: Composer): State<Color> =
    composer.cache(false) { mutableStateOf(Color(color.toULong())) }.apply { value = Color(color.toULong()) }
