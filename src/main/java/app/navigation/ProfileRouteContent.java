package app.navigation;

import c1.m_2;
import c1.n_2;
import c1.o_2;
import c1.t_2;

import app.data.MediaRepository;

import app.ui.ProfileUi;

import app.viewmodel.MediaViewModel;
import app.viewmodel.ProfileViewModel;

import app.settings.SettingsStore;

import y9.a0_2;

/**
 * Content for the profile route. It builds the screen's callback from mediaViewModel, repository
 * and action.
 */
public final class ProfileRouteContent implements la.g_2 {
    public final ProfileViewModel profileViewModel;
    public final SettingsStore settingsStore;
    public final MediaViewModel mediaViewModel;
    public final MediaRepository repository;
    public final la.a_2 action;

    public ProfileRouteContent(ProfileViewModel profileViewModel, SettingsStore settingsStore, MediaViewModel mediaViewModel, MediaRepository repository, la.a_2 action) {
        this.profileViewModel = profileViewModel;
        this.settingsStore = settingsStore;
        this.mediaViewModel = mediaViewModel;
        this.repository = repository;
        this.action = action;
    }

    @Override
    public final Object invoke(Object scope, Object entry, Object composer, Object changedFlags) {
        t_2 composerImpl = (t_2) (n_2) composer;
        boolean invalid = composerImpl.h(this.mediaViewModel);
        MediaRepository repository = this.repository;
        // The checks are combined with | so each one runs on every pass. With || the later calls
        // would be skipped once one reported a change.
        boolean anyInvalid = invalid | composerImpl.h(repository);
        la.a_2 action = this.action;
        anyInvalid |= composerImpl.f(action);
        Object remembered = composerImpl.Q();
        // Reuse the cached callback unless one of its inputs changed.
        if (anyInvalid || remembered == m_2.a) {
            // The callback captures exactly the three checked values. A new captured value needs
            // its own check above.
            remembered = new o_2(this.mediaViewModel, repository, action, 10);
            composerImpl.n0(remembered);
        }
        ProfileUi.ProfileScreen(this.profileViewModel, this.settingsStore, (la.a_2) remembered, composerImpl, 8);
        return a0_2.a;
    }
}
