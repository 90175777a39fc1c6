package updates;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.components.ComponentDefaults;
import ui.components.SwitchColors;

/**
 * Restart lambda of AnimatedThumb: recomposes it with the same values.
 */
public final class AnimatedThumbUpdate implements Function2 {
    public final boolean onColor;
    public final ToggleableState switchState;
    public final Modifier modifier;
    public final SwitchColors switchColors;
    public final Stroke thumbSize;
    public final Stroke thumbSize2;
    public final int n;

    public AnimatedThumbUpdate(boolean onColor, ToggleableState switchState, Modifier modifier, SwitchColors switchColors, Stroke thumbSize, Stroke thumbSize2, int n) {
        this.onColor = onColor;
        this.switchState = switchState;
        this.modifier = modifier;
        this.switchColors = switchColors;
        this.thumbSize = thumbSize;
        this.thumbSize2 = thumbSize2;
        this.n = n;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        ComponentDefaults.AnimatedThumb(this.onColor, this.switchState, this.modifier, this.switchColors, this.thumbSize, this.thumbSize2, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.n | 1));
        return Unit.INSTANCE;
    }
}
