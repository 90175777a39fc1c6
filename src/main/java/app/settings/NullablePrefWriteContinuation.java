package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NullablePrefWriteContinuation extends ContinuationImpl {
    public Object obj;
    public int label;
    public final SettingsProbe this$0;

    public NullablePrefWriteContinuation(SettingsProbe settingsProbe, Continuation completion) {
        super(completion);
        this.this$0 = settingsProbe;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.obj = obj;
        // Sets the sign bit of label and leaves its other bits as they were, then re-enters emit with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
