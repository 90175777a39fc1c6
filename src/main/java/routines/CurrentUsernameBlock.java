package routines;

import app.settings.SettingsStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowKt;

/**
 * Suspend block (ids 6 and 7) that yields the stored user id, or null when none is stored.
 */
public final class CurrentUsernameBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final int id;
    public final SettingsStore settingsStore;

    public CurrentUsernameBlock(SettingsStore settingsStore, Continuation completion, int id) {
        super(2, completion);
        this.settingsStore = settingsStore;
        this.id = id;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CurrentUsernameBlock(this.settingsStore, completion, this.id);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CurrentUsernameBlock) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            this.label = 1;
            // first() may suspend until the store has loaded; it then resumes here with label 1.
            result = FlowKt.first(this.settingsStore.userIdFlow, this);
        }
        return result;
    }
}
