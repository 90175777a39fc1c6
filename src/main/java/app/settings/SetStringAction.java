/*
 * Sets one string preference as the block of a DataStore edit. invoke makes a new instance through
 * create, which keeps value and id and stores the MutablePreferences argument in L$0. It then runs
 * invokeSuspend on that instance, which writes the value under the key that id selects.
 */
package app.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes one of the string settings, chosen by {@code id}: 1 last_search_query, and anything else
 * preferred_language.
 */
public final class SetStringAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $value;
    public final int id;

    public SetStringAction(String value, Continuation completion, int id) {
        super(2, completion);
        this.$value = value;
        this.id = id;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        SetStringAction setStringAction = new SetStringAction(this.$value, completion, this.id);
        setStringAction.L$0 = obj;
        return setStringAction;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((SetStringAction) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any write.
        ResultKt.throwOnFailure(obj);
        // Example: id 1 with "star" stores "star" as last_search_query, while id 0 or any other id
        // stores it as preferred_language.
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Keys are equal by name, so this is the key SettingsStore.lastSearchQueryKey reads.
        mutablePreferences.set(this.id == 1 ? PreferencesKeys.stringKey("last_search_query") : SettingsStore.preferredLanguageKey, this.$value);
        return Unit.INSTANCE;
    }
}
