/*
 * Captures every argument of one ComponentDefaults.SwitchTrack call, including the click callback
 * and both strokes, so Compose can repeat the call with the composer it passes when the scope must
 * recompose. Nothing is recomputed: the replay uses exactly the captured values.
 */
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
    public final Function0<Unit> onClick;
    public final Stroke checkStroke;
    public final Stroke borderStroke;
    public final Modifier modifier;
    public final boolean enabled;
    public final SwitchColors switchColors;
    /**
     * The changed flags of the original call, reused on each replay.
     */
    public final int n;

    public SwitchTrackUpdate(ToggleableState switchState, Function0<Unit> onClick, Stroke checkStroke, Stroke borderStroke, Modifier modifier, boolean enabled, SwitchColors switchColors, int n) {
        this.switchState = switchState;
        this.onClick = onClick;
        this.checkStroke = checkStroke;
        this.borderStroke = borderStroke;
        this.modifier = modifier;
        this.enabled = enabled;
        this.switchColors = switchColors;
        this.n = n;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // OR-ing in 1 sets the force bit, so SwitchTrack runs instead of skipping on its unchanged
        // arguments. The Unit return satisfies Function2.
        ComponentDefaults.SwitchTrack(this.switchState, this.onClick, this.checkStroke, this.borderStroke, this.modifier, this.enabled, this.switchColors, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.n | 1));
        return Unit.INSTANCE;
    }
}
