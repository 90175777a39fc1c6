package app.settings;

import ca.c_2;
import ea.i_2;
import la.e_2;
import t7.PrefKeyFactory;
import y9.a0_2;

/**
 * Writes a nullable integer preference keyed by the given id; a null value removes the key.
 */
public final class NullableStringPrefWriter extends i_2 implements e_2 {
    public Object L$0;
    public final int $kind;
    public final Integer $value;
    public final String $defaultSiteId;

    /**
     * siteId is stored as $defaultSiteId and is the only input used to build each key. value may
     * be null.
     */
    public NullableStringPrefWriter(Integer value, String siteId, c_2 completion, int kind) {
        super(2, completion);
        this.$kind = kind;
        this.$value = value;
        this.$defaultSiteId = siteId;
    }

    /**
     * A kind outside 0..2, including a negative one, is rebuilt as kind 3, so such a copy always
     * reports 3. A new key kind must be added here and in invokeSuspend together, or it falls
     * through to the fourth key.
     */
    @Override
    public final c_2 create(Object obj, c_2 completion) {
        int kind = this.$kind;
        String str = this.$defaultSiteId;
        switch (kind) {
            case 0:
                NullableStringPrefWriter nullableStringPrefWriter = new NullableStringPrefWriter(this.$value, str, completion, 0);
                nullableStringPrefWriter.L$0 = obj;
                return nullableStringPrefWriter;
            case 1:
                NullableStringPrefWriter nullableStringPrefWriter2 = new NullableStringPrefWriter(this.$value, str, completion, 1);
                nullableStringPrefWriter2.L$0 = obj;
                return nullableStringPrefWriter2;
            case 2:
                NullableStringPrefWriter nullableStringPrefWriter3 = new NullableStringPrefWriter(this.$value, str, completion, 2);
                nullableStringPrefWriter3.L$0 = obj;
                return nullableStringPrefWriter3;
            default:
                NullableStringPrefWriter nullableStringPrefWriter4 = new NullableStringPrefWriter(this.$value, str, completion, 3);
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
        p4.a_2 prefs = (p4.a_2) o;
        c_2 completion = (c_2) o1;
        switch (this.$kind) {
            case 0:
                return ((NullableStringPrefWriter) create(prefs, completion)).invokeSuspend(a0_2.a);
            case 1:
                return ((NullableStringPrefWriter) create(prefs, completion)).invokeSuspend(a0_2.a);
            case 2:
                return ((NullableStringPrefWriter) create(prefs, completion)).invokeSuspend(a0_2.a);
            default:
                return ((NullableStringPrefWriter) create(prefs, completion)).invokeSuspend(a0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a0_2 unit;
        da.a_2 coroutineSuspended = da.a_2.COROUTINE_SUSPENDED;
        z9.k.H(obj);
        p4.a_2 mutablePreferences = (p4.a_2) this.L$0;
        int kind = this.$kind;
        Integer value = this.$value;
        String str2 = this.$defaultSiteId;
        // kind picks the key: 0 the first, 1 the second, 2 the third, and anything else the
        // fourth. All four are built from the same $defaultSiteId.
        switch (kind) {
            case 0:
                // A null value goes to d with the key alone. Only a non-null Integer is handed to
                // f, so f never receives null from this method.
                if (value == null) {
                    p4.c_2 preferenceKey = SettingsStore.serverIpKey;
                    mutablePreferences.d(PrefKeyFactory.firstIntKey(str2));
                } else {
                    p4.c_2 preferenceKey2 = SettingsStore.serverIpKey;
                    p4.c_2 key = PrefKeyFactory.firstIntKey(str2);
                    mutablePreferences.f(key, value);
                }
                unit = a0_2.a;
                break;
            case 1:
                if (value == null) {
                    p4.c_2 preferenceKey3 = SettingsStore.serverIpKey;
                    mutablePreferences.d(PrefKeyFactory.secondIntKey(str2));
                } else {
                    p4.c_2 preferenceKey4 = SettingsStore.serverIpKey;
                    p4.c_2 key = PrefKeyFactory.secondIntKey(str2);
                    mutablePreferences.f(key, value);
                }
                unit = a0_2.a;
                break;
            case 2:
                if (value == null) {
                    p4.c_2 preferenceKey5 = SettingsStore.serverIpKey;
                    mutablePreferences.d(PrefKeyFactory.thirdIntKey(str2));
                } else {
                    p4.c_2 preferenceKey6 = SettingsStore.serverIpKey;
                    p4.c_2 key = PrefKeyFactory.thirdIntKey(str2);
                    mutablePreferences.f(key, value);
                }
                unit = a0_2.a;
                break;
            default:
                if (value == null) {
                    p4.c_2 preferenceKey7 = SettingsStore.serverIpKey;
                    mutablePreferences.d(PrefKeyFactory.fourthIntKey(str2));
                } else {
                    p4.c_2 preferenceKey8 = SettingsStore.serverIpKey;
                    p4.c_2 key = PrefKeyFactory.fourthIntKey(str2);
                    mutablePreferences.f(key, value);
                }
                unit = a0_2.a;
                break;
        }
        return unit;
    }
}
