@file:JvmName("ThumbDecorations")

package selection

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.state.ToggleableState

/** The toggle's click handling; Java passes the role as its int. */
@JvmName("triStateToggleable")
fun triStateToggleable(
    state: ToggleableState,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean,
    role: Role,
    onClick: () -> Unit,
): Modifier = Modifier.triStateToggleable(state, interactionSource, indication, enabled, role, onClick)
