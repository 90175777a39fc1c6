/*
 * Holds the arguments of one ComponentDefaults.SwitchContent call so that Compose can run that
 * call again when the call's scope is invalidated. Compose invokes it with the composer, and it
 * replays the same checked, modifier, enabled and colour values.
 */
package functions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.components.ComponentDefaults;
import ui.components.SwitchColors;

/**
 * Restart lambda of SwitchContent: recomposes it with the same values.
 */
public final class SwitchContentUpdate implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final boolean enabled;
    public final SwitchColors switchColors;
    public final int n;

    public SwitchContentUpdate(boolean checked, Modifier modifier, boolean enabled, SwitchColors switchColors, int n) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.switchColors = switchColors;
        this.n = n;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // OR-ing in 1 sets the force bit, so SwitchContent runs instead of skipping on unchanged
        // arguments. The other flag bits come from the original call.
        ComponentDefaults.SwitchContent(this.checked, this.modifier, this.enabled, this.switchColors, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.n | 1));
        return Unit.INSTANCE;
    }
}
