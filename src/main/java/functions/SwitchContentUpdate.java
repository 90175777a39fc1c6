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
    public final boolean b;
    public final Modifier modifier;
    public final boolean b2;
    public final SwitchColors switchColors;
    public final int n;

    public SwitchContentUpdate(boolean b, Modifier modifier, boolean b2, SwitchColors switchColors, int n) {
        this.b = b;
        this.modifier = modifier;
        this.b2 = b2;
        this.switchColors = switchColors;
        this.n = n;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        ComponentDefaults.SwitchContent(this.b, this.modifier, this.b2, this.switchColors, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.n | 1));
        return Unit.INSTANCE;
    }
}
