/*
 * Suspend block that edits a preferences object. It always stores the user name, and it stores the
 * auto-login flag only when one was supplied. invoke makes a fresh instance through create, binds
 * the preferences passed as the first argument to L$0, and runs invokeSuspend, which finishes in
 * one step without suspending.
 */
package lambdas;

import androidx.datastore.preferences.core.MutablePreferences;

import app.settings.SettingsStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes the user name; a non-null {@code $autoLogin} is written to auto_login as well.
 */
public final class SetUsernameAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create sets this to the block's argument. invokeSuspend casts it to MutablePreferences, so
     * an argument of any other type fails there.
     */
    public Object L$0;
    public final Boolean $autoLogin;
    public final String $username;
    public final int id;

    public SetUsernameAction(Boolean autoLogin, String username, Continuation completion, int id) {
        super(2, completion);
        this.$autoLogin = autoLogin;
        this.$username = username;
        this.id = id;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        SetUsernameAction setUsernameAction = new SetUsernameAction(this.$autoLogin, this.$username, completion, this.id);
        setUsernameAction.L$0 = obj;
        return setUsernameAction;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((SetUsernameAction) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        mutablePreferences.set(SettingsStore.usernameKey, this.$username);
        // A null flag leaves whatever auto-login entry is already stored unchanged.
        if (this.$autoLogin != null) {
            mutablePreferences.set(SettingsStore.autoLoginKey, this.$autoLogin);
        }
        return Unit.INSTANCE;
    }
}
