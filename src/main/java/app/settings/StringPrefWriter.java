/*
 * Stores $value as a string preference whose key joins a prefix picked by $kind with $suffix.
 * invoke casts its arguments, and create makes a copy with the same fields and the preferences
 * object in L$0. invokeSuspend on that copy builds the key, sets it and returns Unit without
 * suspending.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlin.Unit;

/**
 * Writes a string preference whose key is a prefix chosen by {@code $kind}
 * followed by the given suffix.
 */
public final class StringPrefWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final int $kind;
    public final SettingsStore this$0;
    public final String $suffix;
    public final String $value;

    public StringPrefWriter(SettingsStore settingsStore, String suffix, String value, Continuation completion, int kind) {
        super(2, completion);
        this.$kind = kind;
        this.this$0 = settingsStore;
        this.$suffix = suffix;
        this.$value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        String value = this.$value;
        // Unlike BooleanPrefWriter, $kind is passed through unchanged, so an out-of-range kind
        // keeps its value and still maps to series_quality_.
        StringPrefWriter stringPrefWriter = new StringPrefWriter(this.this$0, this.$suffix, value, completion, this.$kind);
        stringPrefWriter.L$0 = obj;
        return stringPrefWriter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        MutablePreferences prefs = (MutablePreferences) o;
        Continuation completion = (Continuation) o1;
        return ((StringPrefWriter) create(prefs, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // The result is unused; the call only dereferences this$0, which throws
        // NullPointerException here when it is null, before anything is written.
        this.this$0.getClass();
        String suffix = this.$suffix;
        String value = this.$value;
        String prefix;
        switch (this.$kind) {
            case 0:
                prefix = "focus_color_";
                break;
            case 1:
                prefix = "movie_quality_";
                break;
            // Any kind other than 0 or 1, negatives included, lands here.
            default:
                prefix = "series_quality_";
                break;
        }
        // For example, kind 1 with suffix "abc" gives the key movie_quality_abc; a null $suffix
        // makes concat throw NullPointerException.
        Preferences.Key key = PreferencesKeys.stringKey(prefix.concat(suffix));
        mutablePreferences.set(key, value);
        return Unit.INSTANCE;
    }
}
