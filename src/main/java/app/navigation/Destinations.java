package app.navigation;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;

/**
 * Navigation graph registration.
 */
public final class Destinations {
    /**
     * Registers one composable destination with the default transitions. Bit 1 of mask set (254)
     * means the route has no argument list; 252 passes {@code arguments}.
     */
    public static final void composable(NavGraphBuilder builder, String route, List arguments, Function4 content, int mask) {
        NavGraphBuilderKt.composable(builder, route, (mask & 2) != 0 ? CollectionsKt.emptyList() : arguments, CollectionsKt.emptyList(), null, null, null, null, null, content);
    }
}
