/*
 * Stores one boolean under one of ten SettingsStore keys, picked by $kind, inside a
 * MutablePreferences edit. invoke casts its two arguments and has create build a fresh copy with
 * the same $value and $kind and with the preferences object in L$0. It then runs invokeSuspend on
 * that copy with Unit. invokeSuspend maps the kind to a key, sets $value there and returns Unit
 * without suspending. Kinds 0 to 8 each name one key, and any other kind writes the screensaver
 * key.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Writes one of the boolean settings, chosen by {@code $kind}.
 */
public final class BooleanPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The MutablePreferences being edited. Only a copy made by create has it set; an instance
     * built straight from the constructor keeps it null.
     */
    public Object L$0;
    /**
     * Selects the key in invokeSuspend. For example, 4 writes stickyTracksEnabledKey and 7 writes
     * audioPassthroughKey, while every value outside 0 to 8, negatives included, writes
     * screensaverEnabledKey.
     */
    public final int $kind;
    public final boolean $value;

    public BooleanPrefWriter(boolean value, Continuation completion, int kind) {
        // Arity 2 matches the two arguments of invoke: the preferences object and the
        // continuation.
        super(2, completion);
        this.$kind = kind;
        this.$value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int kind = this.$kind;
        boolean value = this.$value;
        // Each case builds a new instance with the same $value and kind and binds obj into L$0 of
        // that copy, leaving this instance unchanged.
        switch (kind) {
            case 0:
                BooleanPrefWriter booleanPrefWriter = new BooleanPrefWriter(value, completion, 0);
                booleanPrefWriter.L$0 = obj;
                return booleanPrefWriter;
            case 1:
                BooleanPrefWriter booleanPrefWriter2 = new BooleanPrefWriter(value, completion, 1);
                booleanPrefWriter2.L$0 = obj;
                return booleanPrefWriter2;
            case 2:
                BooleanPrefWriter booleanPrefWriter3 = new BooleanPrefWriter(value, completion, 2);
                booleanPrefWriter3.L$0 = obj;
                return booleanPrefWriter3;
            case 3:
                BooleanPrefWriter booleanPrefWriter4 = new BooleanPrefWriter(value, completion, 3);
                booleanPrefWriter4.L$0 = obj;
                return booleanPrefWriter4;
            case 4:
                BooleanPrefWriter booleanPrefWriter5 = new BooleanPrefWriter(value, completion, 4);
                booleanPrefWriter5.L$0 = obj;
                return booleanPrefWriter5;
            case 5:
                BooleanPrefWriter booleanPrefWriter6 = new BooleanPrefWriter(value, completion, 5);
                booleanPrefWriter6.L$0 = obj;
                return booleanPrefWriter6;
            case 6:
                BooleanPrefWriter booleanPrefWriter7 = new BooleanPrefWriter(value, completion, 6);
                booleanPrefWriter7.L$0 = obj;
                return booleanPrefWriter7;
            case 7:
                BooleanPrefWriter booleanPrefWriter8 = new BooleanPrefWriter(value, completion, 7);
                booleanPrefWriter8.L$0 = obj;
                return booleanPrefWriter8;
            case 8:
                BooleanPrefWriter booleanPrefWriter9 = new BooleanPrefWriter(value, completion, 8);
                booleanPrefWriter9.L$0 = obj;
                return booleanPrefWriter9;
            // Any kind outside 0 to 8 is rebuilt as 9, so a copy made from kind 12 reports 9; both
            // still reach the screensaver key in invokeSuspend.
            default:
                BooleanPrefWriter booleanPrefWriter10 = new BooleanPrefWriter(value, completion, 9);
                booleanPrefWriter10.L$0 = obj;
                return booleanPrefWriter10;
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        MutablePreferences prefs = (MutablePreferences) o;
        Continuation completion = (Continuation) o1;
        // Every branch makes the same create-then-invokeSuspend call, so a new kind needs changes
        // only in create and invokeSuspend.
        switch (this.$kind) {
            case 0:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BooleanPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        // Rethrows if obj carries a failed Result; invoke passes Unit.INSTANCE, so on that path
        // the write always goes ahead.
        ResultKt.throwOnFailure(obj);
        // create sets L$0. If it is still null here, the set call below throws
        // NullPointerException.
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        int kind = this.$kind;
        boolean value = this.$value;
        // A new key must be added as a case here and in create together, or its kind falls to the
        // screensaver key.
        switch (kind) {
            case 0:
                // Setting a key that already holds a value replaces the old value.
                mutablePreferences.set(SettingsStore.autoLoginKey, value);
                unit = Unit.INSTANCE;
                break;
            case 1:
                mutablePreferences.set(SettingsStore.autoNextEpisodeKey, value);
                unit = Unit.INSTANCE;
                break;
            case 2:
                mutablePreferences.set(SettingsStore.autoSkipIntroKey, value);
                unit = Unit.INSTANCE;
                break;
            case 3:
                mutablePreferences.set(SettingsStore.autoFrameRateKey, value);
                unit = Unit.INSTANCE;
                break;
            case 4:
                mutablePreferences.set(SettingsStore.stickyTracksEnabledKey, value);
                unit = Unit.INSTANCE;
                break;
            case 5:
                mutablePreferences.set(SettingsStore.useExternalPlayerKey, value);
                unit = Unit.INSTANCE;
                break;
            case 6:
                mutablePreferences.set(SettingsStore.showHeroOnStartKey, value);
                unit = Unit.INSTANCE;
                break;
            case 7:
                mutablePreferences.set(SettingsStore.audioPassthroughKey, value);
                unit = Unit.INSTANCE;
                break;
            case 8:
                mutablePreferences.set(SettingsStore.subPopupEnabledKey, value);
                unit = Unit.INSTANCE;
                break;
            default:
                mutablePreferences.set(SettingsStore.screensaverEnabledKey, value);
                unit = Unit.INSTANCE;
                break;
        }
        // There is no suspension point, so the key is already set when this returns.
        return unit;
    }
}
