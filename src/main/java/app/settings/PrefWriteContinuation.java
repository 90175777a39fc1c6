package app.settings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefWriteContinuation extends ContinuationImpl {
    public Object obj;
    public int label;
    public final SettingsProbe this$0;

    public PrefWriteContinuation(SettingsProbe settingsProbe, Continuation completion) {
        super(completion);
        this.this$0 = settingsProbe;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.obj = obj;
        // Sets the sign bit of label and keeps its low bits, then passes this continuation back
        // into emit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
