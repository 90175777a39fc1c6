package app.settings;

public final class PrefWriteContinuation extends ea.c_2 {
    public Object obj;
    public int label;
    public final SettingsProbe this$0;

    public PrefWriteContinuation(SettingsProbe settingsProbe, ca.c_2 completion) {
        super(completion);
        this.this$0 = settingsProbe;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.obj = obj;
        // Sets the sign bit of label and keeps its low bits, then passes this continuation back
        // into g.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.g(null, this);
    }
}
