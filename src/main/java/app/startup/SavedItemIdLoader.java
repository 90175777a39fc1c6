/*
 * Coroutine body that returns, as a String, the current user id held in the activity's settings
 * store, turning null into an empty string. invoke uses create to build a fresh copy bound to the
 * given continuation and immediately runs its invokeSuspend with Unit. The body never suspends, so
 * the value comes back as the direct result.
 */
package app.startup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

import com.example.jellyclient2025.MainActivity;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import routines.CurrentUsernameBlock;

import app.settings.SettingsStore;

import kotlin.Unit;

import kotlin.ResultKt;

/**
 * Suspend body that yields the stored user id for the activity. Variant 0 reads it through a
 * CurrentUsernameBlock on the blocking call. Any other variant reads getCurrentUserId directly.
 * Both return a String.
 */
public final class SavedItemIdLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final MainActivity activity;

    /**
     * Arity 2 matches the Function2 this lambda implements.
     */
    public SavedItemIdLoader(MainActivity mainActivity, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.variant) {
            case 0:
                return new SavedItemIdLoader(this.activity, completion, 0);
            default:
                return new SavedItemIdLoader(this.activity, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        switch (this.variant) {
            case 0:
                return ((SavedItemIdLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SavedItemIdLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String value;
        MainActivity mainActivity;
        try {
        switch (this.variant) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                ResultKt.throwOnFailure(result);
                mainActivity = this.activity;
                SettingsStore settingsStore = mainActivity.prefs;
                // prefs is a late-initialised property. Reading it before it is set raises
                // UninitializedPropertyAccessException instead of passing null on.
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Blocks until the settings read has finished.
                value = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new CurrentUsernameBlock(settingsStore, null, 6));
                break;
            default:
                ResultKt.throwOnFailure(result);
                mainActivity = this.activity;
                SettingsStore settingsStore2 = mainActivity.prefs;
                if (settingsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                value = settingsStore2.getCurrentUserId();
                break;
        }
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException, which Java treats as checked, so an
            // interrupt while waiting surfaces here as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
        // Either branch may produce null; this keeps the returned string non-null.
        return value != null ? value : "";
    }
}
