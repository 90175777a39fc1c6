/*
 * Sets one int preference as the block of a DataStore edit, whose first argument is the
 * MutablePreferences being changed. invoke builds a fresh instance through create, which carries
 * over value, id and flag and stores that argument in L$0, then runs invokeSuspend on the copy to
 * write the value under the key that id selects.
 */
package actions;

import androidx.datastore.preferences.core.MutablePreferences;

import app.settings.SettingsStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Writes one of the int settings, chosen by {@code id}: 2 screensaver_timeout_minutes,
 * 4 sub_popup_days, and anything else skip_duration.
 */
public final class SetIntAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final int $value;
    public final int id;
    public final boolean $flag;

    public SetIntAction(int value, Continuation completion, int id, boolean flag) {
        super(2, completion);
        this.$value = value;
        this.id = id;
        this.$flag = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        SetIntAction setIntAction = new SetIntAction(this.$value, completion, this.id, this.$flag);
        setIntAction.L$0 = obj;
        return setIntAction;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((SetIntAction) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before anything is written; on success the value
        // itself is not used.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        // Example: id 4 with value 3 stores 3 under subPopupDaysKey, while id 0 or 7 falls to
        // skipDurationKey.
        switch (this.id) {
            case 2:
                mutablePreferences.set(SettingsStore.screensaverTimeoutMinutesKey, this.$value);
                break;
            case 4:
                mutablePreferences.set(SettingsStore.subPopupDaysKey, this.$value);
                break;
            default:
                mutablePreferences.set(SettingsStore.skipDurationKey, this.$value);
                break;
        }
        return Unit.INSTANCE;
    }
}
