package ui.components

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Indication
import androidx.compose.material3.ripple as materialRipple
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.drawscope.Stroke as DrawStroke

object StrokeSpec {
    /** Stroke width of the box border and the check mark, in dp. */
    const val Width = 2f

    private val caps = listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)
    private val joins = listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)

    /** Stroke's constructor as Java calls it: bits 1, 2 and 3 of [defaults] leave miter, cap and join at theirs. */
    @JvmStatic
    fun Stroke(width: Float, miter: Float, cap: Int, join: Int, defaults: Int) = DrawStroke(
        width,
        if (defaults and 2 != 0) DrawStroke.DefaultMiter else miter,
        if (defaults and 4 != 0) DrawStroke.DefaultCap else caps[cap],
        if (defaults and 8 != 0) DrawStroke.DefaultJoin else joins[join],
    )
}

object SpringHelpers {
    /** A remembered spring of the given stiffness for the check mark's movement. */
    @JvmStatic
    fun rememberSpatialSpec(stiffness: Float, composer: Composer): SpringSpec<Float> =
        composer.cache(false) { spring(dampingRatio = 0.9f, stiffness = stiffness) }
}

/** Paths reused by every draw pass of one toggle. */
class DrawingCache {
    val checkPath = Path()
    val pathMeasure = PathMeasure()
    val pathToDraw = Path()
}

object Insets {
    /** The unbounded ripple of the given radius in dp; [defaults] 4 leaves its colour at the theme's. */
    @JvmStatic
    fun ripple(defaults: Int, radius: Float): Indication = materialRipple(bounded = false, radius = radius.dp)
}
