package app.startup;

import com.example.jellyclient2025.MainActivity;

import ea.i_2;

import app.viewmodel.SettingsTask;

import app.settings.SettingsStore;

import xa.y_2;

import y9.a0_2;

import z9.k;

/**
 * Suspend body that yields a stored string for the activity. Variant 0 reads it through a
 * SettingsTask on the blocking call. Any other variant reads getStoredValue directly. Both return
 * a String.
 */
public final class SavedItemIdLoader extends i_2 implements la.e_2 {
    public final int variant;
    public final MainActivity activity;

    public SavedItemIdLoader(MainActivity mainActivity, ca.c_2 completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final ca.c_2 create(Object value, ca.c_2 completion) {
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
                return ((SavedItemIdLoader) create((y_2) scope, (ca.c_2) completion)).invokeSuspend(a0_2.a);
            default:
                return ((SavedItemIdLoader) create((y_2) scope, (ca.c_2) completion)).invokeSuspend(a0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String value;
        MainActivity mainActivity;
        switch (this.variant) {
            case 0:
                k.H(result);
                mainActivity = this.activity;
                SettingsStore settingsStore = mainActivity.prefs;
                // prefs must be assigned before this runs; when it is null the branch throws
                // instead of reading.
                if (settingsStore == null) {
                    ma.k.i("prefs");
                    throw null;
                }
                // Blocks until the settings read has finished.
                value = (String) xa.a0_2.y(ca.i_2.j, new SettingsTask(settingsStore, null, 6));
                break;
            default:
                k.H(result);
                mainActivity = this.activity;
                SettingsStore settingsStore2 = mainActivity.prefs;
                if (settingsStore2 == null) {
                    ma.k.i("prefs");
                    throw null;
                }
                value = settingsStore2.getStoredValue();
                break;
        }
        // A missing value becomes an empty string, so the result is never null.
        return value != null ? value : "";
    }
}
