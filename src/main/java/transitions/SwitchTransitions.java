package transitions;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.runtime.Composer;

/**
 * A float animated by a transition from its value for the current state to its value for the
 * target state.
 */
public final class SwitchTransitions {
    public static final Transition.TransitionAnimationState animateFloat(Transition transition, Float initialValue, Float targetValue, FiniteAnimationSpec animationSpec, TwoWayConverter typeConverter, Composer composer, int changed) {
        return (Transition.TransitionAnimationState) TransitionKt.createTransitionAnimation(transition, initialValue, targetValue, animationSpec, typeConverter, "FloatAnimation", composer, changed);
    }
}
