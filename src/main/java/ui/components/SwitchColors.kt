package ui.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState

/** The toggle's colours, each the long Java sees: the check mark, the box fill and the box border. */
class SwitchColors(
    @JvmField val onColor: Long,
    @JvmField val offColor: Long,
    @JvmField val trackOnColor: Long,
    @JvmField val trackOffColor: Long,
    @JvmField val trackDisabledOn: Long,
    @JvmField val trackOffColorDisabled: Long,
    @JvmField val trackDisabledOff: Long,
    @JvmField val thumbOnColor: Long,
    @JvmField val thumbOffColor: Long,
    @JvmField val thumbDisabledOn: Long,
    @JvmField val thumbDisabledOffAlt: Long,
    @JvmField val thumbDisabledOff: Long,
) {
    companion object {
        /** Colour changes take 100 ms when turning off and 50 ms otherwise. */
        @JvmStatic
        fun animationSpec(state: ToggleableState, composer: Composer): FiniteAnimationSpec<Color> =
            composer.cache(composer.changed(state.ordinal)) { tween(if (state == ToggleableState.Off) 100 else 50) }
    }
}
