package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Writes a nullable integer preference keyed by the given id; a null value removes the key.
 */
public final class NullableStringPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final int $kind;
    public final Integer $value;
    public final String $seriesId;

    /**
     * seriesId is the only input used to build each key. value may be null.
     */
    public NullableStringPrefWriter(Integer value, String seriesId, Continuation completion, int kind) {
        super(2, completion);
        this.$kind = kind;
        this.$value = value;
        this.$seriesId = seriesId;
    }

    /**
     * A kind outside 0..2, including a negative one, is rebuilt as kind 3, so such a copy always
     * reports 3. A new key kind must be added here and in invokeSuspend together, or it falls
     * through to the 4K subtitle key.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        int kind = this.$kind;
        String seriesId = this.$seriesId;
        switch (kind) {
            case 0:
                NullableStringPrefWriter nullableStringPrefWriter = new NullableStringPrefWriter(this.$value, seriesId, completion, 0);
                nullableStringPrefWriter.L$0 = obj;
                return nullableStringPrefWriter;
            case 1:
                NullableStringPrefWriter nullableStringPrefWriter2 = new NullableStringPrefWriter(this.$value, seriesId, completion, 1);
                nullableStringPrefWriter2.L$0 = obj;
                return nullableStringPrefWriter2;
            case 2:
                NullableStringPrefWriter nullableStringPrefWriter3 = new NullableStringPrefWriter(this.$value, seriesId, completion, 2);
                nullableStringPrefWriter3.L$0 = obj;
                return nullableStringPrefWriter3;
            default:
                NullableStringPrefWriter nullableStringPrefWriter4 = new NullableStringPrefWriter(this.$value, seriesId, completion, 3);
                nullableStringPrefWriter4.L$0 = obj;
                return nullableStringPrefWriter4;
        }
    }

    /**
     * Every branch runs a fresh copy from create, so this instance's own L$0 is neither read nor
     * changed here.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        MutablePreferences prefs = (MutablePreferences) o;
        Continuation completion = (Continuation) o1;
        switch (this.$kind) {
            case 0:
                return ((NullableStringPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((NullableStringPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((NullableStringPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NullableStringPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        int kind = this.$kind;
        Integer value = this.$value;
        String seriesId = this.$seriesId;
        // kind picks the key: 0 HD audio, 1 HD subtitle, 2 4K audio, and anything else 4K
        // subtitle. All four are built from the same $seriesId.
        switch (kind) {
            case 0:
                // A null value removes the key. Only a non-null Integer is handed to set, so set
                // never receives null from this method.
                if (value == null) {
                    mutablePreferences.remove(PrefKeyFactory.stickyAudioHdKey(seriesId));
                } else {
                    Preferences.Key key = PrefKeyFactory.stickyAudioHdKey(seriesId);
                    mutablePreferences.set(key, value);
                }
                unit = Unit.INSTANCE;
                break;
            case 1:
                if (value == null) {
                    mutablePreferences.remove(PrefKeyFactory.stickySubtitleHdKey(seriesId));
                } else {
                    Preferences.Key key = PrefKeyFactory.stickySubtitleHdKey(seriesId);
                    mutablePreferences.set(key, value);
                }
                unit = Unit.INSTANCE;
                break;
            case 2:
                if (value == null) {
                    mutablePreferences.remove(PrefKeyFactory.stickyAudio4kKey(seriesId));
                } else {
                    Preferences.Key key = PrefKeyFactory.stickyAudio4kKey(seriesId);
                    mutablePreferences.set(key, value);
                }
                unit = Unit.INSTANCE;
                break;
            default:
                if (value == null) {
                    mutablePreferences.remove(PrefKeyFactory.stickySubtitle4kKey(seriesId));
                } else {
                    Preferences.Key key = PrefKeyFactory.stickySubtitle4kKey(seriesId);
                    mutablePreferences.set(key, value);
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
