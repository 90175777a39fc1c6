/*
 * Draws the profile screen for a destination and supplies a callback built from the media view
 * model, repository and a caller-given action. The callback is kept in the composition and rebuilt
 * only when one of those three inputs changes.
 */
package app.navigation;

import app.callbacks.NavigationCallback;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import androidx.compose.runtime.Composer;

import app.data.MediaRepository;

import app.ui.ProfileUi;

import app.viewmodel.MediaViewModel;
import app.viewmodel.ProfileViewModel;

import app.settings.SettingsStore;

import kotlin.Unit;

public final class ProfileRouteContent implements Function4 {
    public final ProfileViewModel profileViewModel;
    public final SettingsStore settingsStore;
    public final MediaViewModel mediaViewModel;
    public final MediaRepository repository;
    /**
     * Passed into the callback; it is not called directly here.
     */
    public final Function0 action;

    public ProfileRouteContent(ProfileViewModel profileViewModel, SettingsStore settingsStore, MediaViewModel mediaViewModel, MediaRepository repository, Function0 action) {
        this.profileViewModel = profileViewModel;
        this.settingsStore = settingsStore;
        this.mediaViewModel = mediaViewModel;
        this.repository = repository;
        this.action = action;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        Composer composerImpl = (Composer) composer;
        // Each input is recorded with changed, or with changedInstance for the function. The
        // results are combined with the non-short-circuit |, so every input is compared and stored
        // on each pass and the composition's slots keep the same order.
        boolean invalid = composerImpl.changed(this.mediaViewModel);
        MediaRepository repository = this.repository;
        boolean anyInvalid = invalid | composerImpl.changed(repository);
        Function0 action = this.action;
        anyInvalid |= composerImpl.changedInstance(action);
        Object remembered = composerImpl.rememberedValue();
        // Reuse the cached callback unless one of its inputs changed.
        if (anyInvalid || remembered == Composer.Companion.getEmpty()) {
            remembered = new NavigationCallback(this.mediaViewModel, repository, action, 10);
            composerImpl.updateRememberedValue(remembered);
        }
        // The profile view model and settings store go to the screen directly, not through the
        // callback.
        ProfileUi.ProfileScreen(this.profileViewModel, this.settingsStore, (Function0) remembered, composerImpl, 8);
        return Unit.INSTANCE;
    }
}
