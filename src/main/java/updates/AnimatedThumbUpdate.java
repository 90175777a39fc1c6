/*
 * Replays one ComponentDefaults.AnimatedThumb call when Compose restarts its scope. The enabled
 * flag, toggle state, modifier, colours, strokes and changed flags are kept from the original call
 * and passed back with the composer that Compose supplies.
 */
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
    public final boolean enabled;
    public final ToggleableState switchState;
    public final Modifier modifier;
    public final SwitchColors switchColors;
    public final Stroke checkStroke;
    public final Stroke borderStroke;
    /**
     * The original changed flags. invoke adds the force bit before passing them on, so the
     * replayed call does not skip even though every argument is identical.
     */
    public final int n;

    public AnimatedThumbUpdate(boolean enabled, ToggleableState switchState, Modifier modifier, SwitchColors switchColors, Stroke checkStroke, Stroke borderStroke, int n) {
        this.enabled = enabled;
        this.switchState = switchState;
        this.modifier = modifier;
        this.switchColors = switchColors;
        this.checkStroke = checkStroke;
        this.borderStroke = borderStroke;
        this.n = n;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        ComponentDefaults.AnimatedThumb(this.enabled, this.switchState, this.modifier, this.switchColors, this.checkStroke, this.borderStroke, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.n | 1));
        return Unit.INSTANCE;
    }
}
