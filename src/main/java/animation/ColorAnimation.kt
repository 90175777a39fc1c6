@file:JvmName("ColorAnimation")

package animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.animation.animateColorAsState as animateColor

/** animateColorAsState for a colour given as the long Java sees. */
@Composable
fun animateColorAsState(target: Long, animationSpec: AnimationSpec<Color>, label: String? = null): State<Color> =
    animateColor(Color(target.toULong()), animationSpec, label ?: "ColorAnimation")
