package scopes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ui.components.ComponentDefaults;
import ui.components.SwitchColors;

/**
 * Restart lambda of SwitchTrack: recomposes it with the same values.
 */
public final class SwitchTrackUpdate implements Function2 {
    public final ToggleableState switchState;
    public final Function0<Unit> function0;
    public final Stroke thumbSize;
    public final Stroke thumbSize2;
    public final Modifier modifier;
    public final boolean b;
    public final SwitchColors switchColors;
    public final int n;

    public SwitchTrackUpdate(ToggleableState switchState, Function0<Unit> function0, Stroke thumbSize, Stroke thumbSize2, Modifier modifier, boolean b, SwitchColors switchColors, int n) {
        this.switchState = switchState;
        this.function0 = function0;
        this.thumbSize = thumbSize;
        this.thumbSize2 = thumbSize2;
        this.modifier = modifier;
        this.b = b;
        this.switchColors = switchColors;
        this.n = n;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        ComponentDefaults.SwitchTrack(this.switchState, this.function0, this.thumbSize, this.thumbSize2, this.modifier, this.b, this.switchColors, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.n | 1));
        return Unit.INSTANCE;
    }
}
