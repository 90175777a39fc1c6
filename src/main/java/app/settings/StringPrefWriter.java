package app.settings;

import ca.c_2;
import ea.i_2;
import la.e_2;
import n3.PreferenceKeys;
import y9.a0_2;

/**
 * Writes a string preference whose key is a prefix chosen by {@code $kind}
 * followed by the given suffix.
 */
public final class StringPrefWriter extends i_2 implements e_2 {
    public Object L$0;
    public final int $kind;
    public final SettingsStore this$0;
    public final String $type;
    public final String $value;

    public StringPrefWriter(SettingsStore settingsStore, String suffix, String value, c_2 completion, int kind) {
        super(2, completion);
        this.$kind = kind;
        this.this$0 = settingsStore;
        this.$type = suffix;
        this.$value = value;
    }

    /**
     * Builds a fresh writer with the same suffix, value and kind, and stores obj in L$0, which
     * invokeSuspend reads as the preferences.
     */
    @Override
    public final c_2 create(Object obj, c_2 completion) {
        String value = this.$value;
        StringPrefWriter stringPrefWriter = new StringPrefWriter(this.this$0, this.$type, value, completion, this.$kind);
        stringPrefWriter.L$0 = obj;
        return stringPrefWriter;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        p4.a_2 prefs = (p4.a_2) o;
        c_2 completion = (c_2) o1;
        return ((StringPrefWriter) create(prefs, completion)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da.a_2 coroutineSuspended = da.a_2.COROUTINE_SUSPENDED;
        z9.k.H(obj);
        p4.a_2 mutablePreferences = (p4.a_2) this.L$0;
        this.this$0.getClass();
        p4.c_2 preferenceKey = SettingsStore.serverIpKey;
        String str = this.$type;
        String str2 = this.$value;
        String prefix;
        // Kinds other than 0 and 1 all use the series prefix. For example, kind 1 with suffix "hd"
        // gives the key "movie_quality_hd".
        switch (this.$kind) {
            case 0:
                prefix = "focus_color_";
                break;
            case 1:
                prefix = "movie_quality_";
                break;
            default:
                prefix = "series_quality_";
                break;
        }
        p4.c_2 key = PreferenceKeys.stringKey(prefix.concat(str));
        // create sets L$0. If it is still null on this instance, this call throws
        // NullPointerException.
        mutablePreferences.getClass();
        mutablePreferences.f(key, str2);
        return a0_2.a;
    }
}
