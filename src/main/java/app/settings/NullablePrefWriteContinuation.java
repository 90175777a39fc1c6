package app.settings;

public final class NullablePrefWriteContinuation extends ea.c_2 {
    public Object obj;
    public int label;
    public final SettingsProbe this$0;

    public NullablePrefWriteContinuation(SettingsProbe settingsProbe, ca.c_2 completion) {
        super(completion);
        this.this$0 = settingsProbe;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.obj = obj;
        // Sets the sign bit of label and leaves its other bits as they were, then re-enters g with
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.g(null, this);
    }
}
