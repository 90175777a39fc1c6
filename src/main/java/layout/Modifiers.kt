/*
 * Static wrappers that let Java apply Compose padding and size modifiers, with sizes passed as
 * plain floats and turned into dp.
 */
package layout

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Sizes in dp given as floats, as Java passes them.
object ModifierHelpers {
    @JvmStatic
    fun padding(modifier: Modifier, padding: Float): Modifier = modifier.padding(padding.dp)
}

object SizeModifiers {
    /**
     * requiredSize imposes this size even when it breaks the incoming constraints.
     */
    @JvmStatic
    fun requiredSize(modifier: Modifier, size: Float): Modifier = modifier.requiredSize(size.dp)

    @JvmStatic
    fun wrapContentSize(modifier: Modifier, alignment: Alignment): Modifier = modifier.wrapContentSize(alignment)
}
