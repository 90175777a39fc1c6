/*
 * Draws a tri-state switch thumb with Jetpack Compose, animating its check mark, center mark and
 * colors between On, Off and Indeterminate. SwitchContent turns a boolean into On or Off, computes
 * a stroke width in whole pixels and calls SwitchTrack with no click handler. SwitchTrack builds
 * the modifier chain and passes everything on to AnimatedThumb, which drives two float animations
 * and three colors from one Transition and paints them on a Canvas. All three functions use the
 * packed change-flag integer n, three bits per parameter slot, to decide whether to skip, and each
 * registers an update lambda that recomposes it with the same arguments.
 */
package ui.components;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.SnapSpec;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.unit.Density;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FloatCompanionObject;

import animation.ColorAnimation;
import functions.SwitchContentUpdate;
import lambdas.ThumbContentLambda;
import layout.ModifierHelpers;
import layout.SizeModifiers;
import runtime.CompositionHelpers;
import scopes.SwitchTrackUpdate;
import selection.ThumbDecorations;
import tokens.SpringDefaults;
import tokens.UnitConstants;
import transitions.SwitchTransitions;
import updates.AnimatedThumbUpdate;

public final class ComponentDefaults {
    /**
     * Inset that SwitchTrack's padding applies around the thumb, in dp.
     */
    public static final float DefaultPadding = 2.0f;
    /**
     * Side length that requiredSize in AnimatedThumb forces the thumb canvas to take.
     */
    public static final float DefaultSize = 20.0f;
    /**
     * Equal to DefaultPadding, so 2.
     */
    public static final float MinSize = DefaultPadding;

    /**
     * Maps checked to On or Off and draws the thumb with no click handler of its own.
     */
    public static final void SwitchContent(final boolean checked, final Modifier modifier, boolean enabled, final SwitchColors switchColors, final Composer composer, final int n) {
        composer.startRestartGroup(-1406741137);
        int n2;
        // When the caller gave no flag for `checked`, it is compared here. Changed gives 4 (0b100),
        // unchanged gives 2 (0b010), both inside the 0x6 slot.
        if ((n & 0x6) == 0x0) {
            n2 = ((composer.changed(checked) ? 4 : 2) | n);
        }
        else {
            n2 = n;
        }
        // Slot 1 is compared here. Slots 2, 3 and 5 get both flag bits set (0xD80 covers 0x180 and
        // 0xC00, plus 0x30000), which the skip test reads as unchanged. So only checked, slot 1
        // and switchColors can make the body run.
        final int n3 = ((n & 0x30) == 0x0 ? n2 | (composer.changedInstance(null) ? 32 : 16) : n2) | 0xD80;
        final int n4 = ((n & 0x6000) == 0x0 ? n3 | (composer.changed(switchColors) ? 16384 : 8192) : n3) | 0x30000;
        Modifier modifier2;
        // The body is skipped only if every slot's low bit is set and bit 0 is clear. Example: a
        // changed `checked` leaves slot 0 as 0b10, so `n4 & 0x12493` differs from 0x12492 and the
        // body runs.
        if (composer.shouldExecute((n4 & 0x12493) != 0x12492, n4 & 0x1)) {
            // startDefaults and endDefaults bracket the default-value block, so a skipped restart
            // can reuse the values resolved last time.
            composer.startDefaults();
            // If bit 0 is set and the defaults are still valid, the caller's `modifier` is kept.
            // Otherwise `modifier` is replaced by Modifier.Companion and `enabled` is forced to
            // true.
            if ((n & 0x1) != 0x0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2 = modifier;
            }
            else {
                modifier2 = Modifier.Companion;
                enabled = true;
            }
            composer.endDefaults();
            // The density in pixels per dp times StrokeSpec.Width, floored to whole pixels. For
            // example, a product of 5.5 gives a 5 px stroke.
            final float strokeWidth = (float) Math.floor(((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity() * StrokeSpec.Width);
            // Only On or Off can occur here, so this path never reaches the Indeterminate branches
            // in AnimatedThumb.
            final ToggleableState state = checked ? ToggleableState.On : ToggleableState.Off;
            composer.startReplaceGroup(2066218639);
            composer.endReplaceGroup();
            // Both strokes share the computed width. Shifting n4 left by 6 moves each slot two
            // places, so slots 2, 3 and 4 become SwitchTrack's modifier, enabled and switchColors
            // slots 4, 5 and 6. For example, a changed switchColors value of 16384 becomes
            // 1048576. Slot 5's preset bits land in slot 7, so SwitchTrack skips its own
            // comparison there. The mask clears slots 0 to 3, so SwitchTrack compares the state,
            // the null onClick and both strokes itself.
            SwitchTrack(state, null, StrokeSpec.Stroke(strokeWidth, 0.0f, 2, 0, 26), StrokeSpec.Stroke(strokeWidth, 0.0f, 0, 0, 30), modifier2, enabled, switchColors, composer, n4 << 6 & 0x1FFE000);
        }
        else {
            composer.skipToGroupEnd();
            // When the body is skipped, the modifier and enabled are kept as received for the
            // update lambda.
            modifier2 = modifier;
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Lets Compose later rerun only this function. It captures the resolved modifier and
            // enabled together with the original flags n.
            endRestartGroup.updateScope(new SwitchContentUpdate(checked, modifier2, enabled, switchColors, n));
        }
    }

    /**
     * `enabled` decides the palette. When true, the colors come from the normal fields and
     * animate. When false, they come from the disabled fields and change at once through
     * rememberUpdatedState.
     */
    public static final void AnimatedThumb(final boolean enabled, final ToggleableState switchState, final Modifier modifier, final SwitchColors switchColors, final Stroke checkStroke, final Stroke borderStroke, final Composer composer, final int n) {
        composer.startRestartGroup(-891330208);
        int n2;
        if ((n & 0x6) == 0x0) {
            n2 = ((composer.changed(enabled) ? 4 : 2) | n);
        }
        else {
            n2 = n;
        }
        if ((n & 0x30) == 0x0) {
            n2 |= composer.changed(switchState.ordinal()) ? 32 : 16;
        }
        if ((n & 0x180) == 0x0) {
            n2 |= composer.changed(modifier) ? 256 : 128;
        }
        if ((n & 0xC00) == 0x0) {
            n2 |= composer.changed(switchColors) ? 2048 : 1024;
        }
        if ((n & 0x6000) == 0x0) {
            n2 |= composer.changedInstance(checkStroke) ? 16384 : 8192;
        }
        if ((n & 0x30000) == 0x0) {
            n2 |= composer.changedInstance(borderStroke) ? 131072 : 65536;
        }
        if (composer.shouldExecute((n2 & 0x12493) != 0x12492, n2 & 0x1)) {
            // The transition's target follows switchState. The expression n2 >> 3 & 0xE moves the
            // state's slot-1 flags into slot 0, where updateTransition expects its first
            // parameter.
            final Transition transition = TransitionKt.updateTransition(switchState, null, composer, n2 >> 3 & 0xE, 2);
            // The spring that both fraction animations use by default, remembered across
            // recompositions.
            final SpringSpec spatialSpec = SpringHelpers.rememberSpatialSpec(SpringDefaults.DefaultSpatial, composer);
            final TwoWayConverter floatConverter = VectorConvertersKt.getVectorConverter(FloatCompanionObject.INSTANCE);
            final ToggleableState currentState = (ToggleableState) transition.getCurrentState();
            composer.startReplaceGroup(-768316570);
            // ToggleableState ordinals are On 0, Off 1 and Indeterminate 2. The check fraction is
            // 1 for On and Indeterminate and 0 for Off, and it is read once for the current state
            // and once for the target state.
            final int ordinal = currentState.ordinal();
            float centerTarget = 0.0f;
            float checkInitial;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    checkInitial = 0.0f;
                }
                else {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    checkInitial = 1.0f;
                }
            }
            else {
                checkInitial = 1.0f;
            }
            composer.endReplaceGroup();
            final ToggleableState targetState = (ToggleableState) transition.getTargetState();
            composer.startReplaceGroup(-768316570);
            final int ordinal1 = targetState.ordinal();
            float checkTarget;
            if (ordinal1 != 0) {
                if (ordinal1 == 1) {
                    checkTarget = 0.0f;
                }
                else {
                    if (ordinal1 != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    checkTarget = 1.0f;
                }
            }
            else {
                checkTarget = 1.0f;
            }
            composer.endReplaceGroup();
            final Transition.Segment segment = transition.getSegment();
            composer.startReplaceGroup(1780794470);
            final Object initialState = segment.getInitialState();
            final ToggleableState off = ToggleableState.Off;
            // A change into Off from another state snaps the check fraction after a 100 ms delay
            // instead of springing, while every other change, including leaving Off, springs. For
            // example, On to Off holds 1 for 100 ms and then jumps to 0.
            final FiniteAnimationSpec checkSpec = initialState == off || segment.getTargetState() != off ? spatialSpec : new SnapSpec(100);
            composer.endReplaceGroup();
            final Transition.TransitionAnimationState drawFraction = SwitchTransitions.animateFloat(transition, checkInitial, checkTarget, checkSpec, floatConverter, composer, 0);
            final ToggleableState currentState2 = (ToggleableState) transition.getCurrentState();
            composer.startReplaceGroup(1840054703);
            final int ordinal2 = currentState2.ordinal();
            float centerInitial;
            // The center fraction is 1 only for Indeterminate, and 0 for both On and Off.
            if (ordinal2 != 0 && ordinal2 != 1) {
                if (ordinal2 != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                centerInitial = 1.0f;
            }
            else {
                centerInitial = 0.0f;
            }
            composer.endReplaceGroup();
            final ToggleableState targetState2 = (ToggleableState) transition.getTargetState();
            composer.startReplaceGroup(1840054703);
            final int ordinal3 = targetState2.ordinal();
            if (ordinal3 != 0 && ordinal3 != 1) {
                if (ordinal3 != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                centerTarget = 1.0f;
            }
            composer.endReplaceGroup();
            final Transition.Segment segment2 = transition.getSegment();
            composer.startReplaceGroup(630790831);
            // Leaving Off snaps at once, entering Off snaps after 100 ms, and only changes between
            // On and Indeterminate spring. For example, Off to Indeterminate sets the center
            // fraction to 1 immediately.
            final FiniteAnimationSpec centerSpec = segment2.getInitialState() == off ? new SnapSpec(0) : segment2.getTargetState() == off ? new SnapSpec(100) : spatialSpec;
            composer.endReplaceGroup();
            final Transition.TransitionAnimationState centerFraction = SwitchTransitions.animateFloat(transition, centerInitial, centerTarget, centerSpec, floatConverter, composer, 0);
            // The DrawingCache is created on the first composition and reused after that.
            // Composer's empty marker tells an unset slot apart from a stored value.
            Object rememberedCache = composer.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            if (rememberedCache == empty) {
                rememberedCache = new DrawingCache();
                composer.updateRememberedValue(rememberedCache);
            }
            final DrawingCache drawingCache = (DrawingCache) rememberedCache;
            // Only Off uses offColor. On and Indeterminate both use enabled.
            final State checkColor = ColorAnimation.animateColorAsState(switchState == off ? switchColors.offColor : switchColors.onColor, SwitchColors.animationSpec(switchState, composer), null, composer, 0, 12);
            long trackColorValue;
            // Enabled track colors: On and Indeterminate both take trackOnColor, and Off takes
            // trackOffColor.
            if (enabled) {
                final int ordinal4 = switchState.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 == 1) {
                        trackColorValue = switchColors.trackOffColor;
                    }
                    else {
                        if (ordinal4 != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        trackColorValue = switchColors.trackOnColor;
                    }
                }
                else {
                    trackColorValue = switchColors.trackOnColor;
                }
            }
            else {
                // Disabled track colors: On takes trackDisabledOn, Off takes trackOffColorDisabled
                // and Indeterminate takes trackDisabledOff.
                final int ordinal4 = switchState.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 != 1) {
                        if (ordinal4 != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        trackColorValue = switchColors.trackDisabledOff;
                    }
                    else {
                        trackColorValue = switchColors.trackOffColorDisabled;
                    }
                }
                else {
                    trackColorValue = switchColors.trackDisabledOn;
                }
            }
            State trackColor;
            if (enabled) {
                // The two branches use different group keys, so toggling enabled drops the
                // remembered state of one branch instead of reusing it in the other. When the
                // track is enabled again, its animation state starts anew.
                composer.startReplaceGroup(496051715);
                trackColor = ColorAnimation.animateColorAsState(trackColorValue, SwitchColors.animationSpec(switchState, composer), null, composer, 0, 12);
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(496141925);
                trackColor = CompositionHelpers.rememberUpdatedState(trackColorValue, composer);
                composer.endReplaceGroup();
            }
            long thumbColorValue;
            if (enabled) {
                // Thumb colors follow the same pattern: when enabled, On and Indeterminate use
                // thumbOnColor and Off uses thumbOffColor.
                final int ordinal4 = switchState.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 == 1) {
                        thumbColorValue = switchColors.thumbOffColor;
                    }
                    else {
                        if (ordinal4 != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        thumbColorValue = switchColors.thumbOnColor;
                    }
                }
                else {
                    thumbColorValue = switchColors.thumbOnColor;
                }
            }
            else {
                // Disabled thumb colors: On takes thumbDisabledOn, Off takes thumbDisabledOffAlt
                // and Indeterminate takes thumbDisabledOff.
                final int ordinal4 = switchState.ordinal();
                if (ordinal4 != 0) {
                    if (ordinal4 != 1) {
                        if (ordinal4 != 2) {
                            throw new NoWhenBranchMatchedException();
                        }
                        thumbColorValue = switchColors.thumbDisabledOff;
                    }
                    else {
                        thumbColorValue = switchColors.thumbDisabledOffAlt;
                    }
                }
                else {
                    thumbColorValue = switchColors.thumbDisabledOn;
                }
            }
            State thumbColor;
            if (enabled) {
                composer.startReplaceGroup(633231558);
                thumbColor = ColorAnimation.animateColorAsState(thumbColorValue, SwitchColors.animationSpec(switchState, composer), null, composer, 0, 12);
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(633321768);
                thumbColor = CompositionHelpers.rememberUpdatedState(thumbColorValue, composer);
                composer.endReplaceGroup();
            }
            // The caller's modifier is centered with wrapContentSize, and the canvas is then fixed
            // at DefaultSize, 20, whatever size the parent offers.
            final Modifier canvasModifier = SizeModifiers.requiredSize(SizeModifiers.wrapContentSize(modifier, Alignment.Companion.getCenter()), DefaultSize);
            // The plain | makes every changed call run, because each call records its argument in
            // the slot table. A short-circuit || would skip the later records and shift the slots.
            final boolean changed = composer.changed(trackColor) | composer.changed(thumbColor) | composer.changedInstance(borderStroke) | composer.changed(checkColor) | composer.changed(drawFraction) | composer.changed(centerFraction) | composer.changedInstance(checkStroke);
            Object rememberedDraw = composer.rememberedValue();
            // The draw lambda is rebuilt when any animated state, color or stroke instance has
            // changed, and on the first composition, when the slot is still empty.
            if (changed || rememberedDraw == empty) {
                final ThumbContentLambda thumbContent = new ThumbContentLambda(trackColor, thumbColor, borderStroke, checkColor, drawFraction, centerFraction, checkStroke, drawingCache);
                composer.updateRememberedValue(thumbContent);
                rememberedDraw = thumbContent;
            }
            CanvasKt.Canvas(canvasModifier, (Function1) rememberedDraw, composer, 0);
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new AnimatedThumbUpdate(enabled, switchState, modifier, switchColors, checkStroke, borderStroke, n));
        }
    }

    /**
     * With a null `onClick`, no thumb interaction or minimum-size modifier is added, and only
     * the animated drawing remains.
     */
    public static final void SwitchTrack(final ToggleableState switchState, final Function0<Unit> onClick, final Stroke checkStroke, final Stroke borderStroke, final Modifier modifier, final boolean enabled, final SwitchColors switchColors, final Composer composer, final int n) {
        composer.startRestartGroup(-406243761);
        int n2;
        if ((n & 0x6) == 0x0) {
            n2 = ((composer.changed(switchState.ordinal()) ? 4 : 2) | n);
        }
        else {
            n2 = n;
        }
        if ((n & 0x30) == 0x0) {
            n2 |= composer.changedInstance(onClick) ? 32 : 16;
        }
        if ((n & 0x180) == 0x0) {
            n2 |= composer.changedInstance(checkStroke) ? 256 : 128;
        }
        if ((n & 0xC00) == 0x0) {
            n2 |= composer.changedInstance(borderStroke) ? 2048 : 1024;
        }
        if ((n & 0x6000) == 0x0) {
            n2 |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((n & 0x30000) == 0x0) {
            n2 |= composer.changed(enabled) ? 131072 : 65536;
        }
        if ((n & 0x180000) == 0x0) {
            n2 |= composer.changed(switchColors) ? 1048576 : 524288;
        }
        final int n3 = (n & 0xC00000) == 0x0 ? n2 | (composer.changed(null) ? 8388608 : 4194304) : n2;
        if (composer.shouldExecute((n3 & 0x492493) != 0x492492, n3 & 0x1)) {
            composer.startDefaults();
            // Unlike in SwitchContent, this default block replaces nothing. It only skips the
            // group while the defaults are still valid.
            if ((n & 0x1) != 0x0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            Modifier interactionModifier = Modifier.Companion;
            // With an onClick, the thumb becomes tri-state toggleable, with a ripple built from
            // half of StateLayerSize. Without one, the plain Modifier.Companion stands in.
            final Modifier toggleModifier = onClick != null ? ThumbDecorations.triStateToggleable(switchState, null, Insets.ripple(4, UnitConstants.StateLayerSize / 2), enabled, 1, onClick) : interactionModifier;
            if (onClick != null) {
                interactionModifier = InteractiveComponentSizeKt.minimumInteractiveComponentSize(Modifier.Companion);
            }
            // The caller's modifier comes first, then the minimum interactive size, then the
            // toggle handling and finally DefaultPadding. This order puts the 2 padding inside the
            // touch-target and toggle area.
            final Modifier thumbModifier = ModifierHelpers.padding(modifier.then(interactionModifier).then(toggleModifier), DefaultPadding);
            final int n4 = n3 << 6;
            // This repacks the slots for AnimatedThumb's order. `enabled` moves from slot 5 to 0,
            // the state from 0 to 1, and `switchColors` from 6 to 3. The two strokes move from
            // slots 2 and 3 to 4 and 5. Example: a changed `enabled` is 0x20000, and >> 15 & 0xE
            // gives 4, which means changed in slot 0. The modifier slot stays empty because
            // `thumbModifier` is new.
            AnimatedThumb(enabled, switchState, thumbModifier, switchColors, checkStroke, borderStroke, composer, n3 >> 15 & 0xE | n3 << 3 & 0x70 | n3 >> 9 & 0x1C00 | 0xE000 & n4 | n4 & 0x70000);
        }
        else {
            composer.skipToGroupEnd();
        }
        final ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the original flags n rather than the repacked ones, so a rerun does its
            // comparisons again.
            endRestartGroup.updateScope(new SwitchTrackUpdate(switchState, onClick, checkStroke, borderStroke, modifier, enabled, switchColors, n));
        }
    }
}
