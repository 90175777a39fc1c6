/*
 * Draw block for the toggle box. Each pass paints the rounded fill and border, rebuilds the check
 * path in the shared DrawingCache and strokes only the leading part of that path. Colours and
 * fractions are read from State inside the pass, so a change to any of them redraws it.
 */
package lambdas

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import ui.components.DrawingCache

/**
 * Draws the toggle: a filled box with its border, and the check mark drawn up to [checkFraction];
 * [centerFraction] pulls the mark's corners to the middle line (the indeterminate dash).
 */
class ThumbContentLambda(
    private val boxColor: State<Color>,
    private val borderColor: State<Color>,
    private val borderStroke: Stroke,
    private val checkColor: State<Color>,
    private val checkFraction: State<Float>,
    private val centerFraction: State<Float>,
    private val checkStroke: Stroke,
    private val cache: DrawingCache,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) = with(scope) {
        val inset = borderStroke.width / 2
        // Shrinking the box by one stroke width and offsetting it by half a stroke keeps the
        // centred border inside the bounds. For example, 20 px wide with a 2 px stroke gives an 18
        // px box at offset 1.
        val box = Size(size.width - borderStroke.width, size.height - borderStroke.width)
        val corner = CornerRadius(2.dp.toPx())
        drawRoundRect(boxColor.value, Offset(inset, inset), box, corner)
        drawRoundRect(borderColor.value, Offset(inset, inset), box, corner, style = borderStroke)

        val w = size.width
        val center = centerFraction.value
        with(cache) {
            checkPath.reset()
            // Both axes scale by the width. With w = 20 and center 0 the points are (4,10), (8,14)
            // and (16,6); with center 1 all three lie on y = 10.
            checkPath.moveTo(w * 0.2f, w * 0.5f)
            checkPath.lineTo(w * lerp(0.4f, 0.5f, center), w * lerp(0.7f, 0.5f, center))
            checkPath.lineTo(w * 0.8f, w * lerp(0.3f, 0.5f, center))
            pathMeasure.setPath(checkPath, false)
            pathToDraw.reset()
            pathMeasure.getSegment(0f, pathMeasure.length * checkFraction.value, pathToDraw, true)
        }
        drawPath(cache.pathToDraw, checkColor.value, style = checkStroke)
    }
}
