/*
 * Exposes the app's settings as flows over one shared preferences store and writes them back
 * through suspend setters. The constructor builds one flow per setting from the store's data
 * stream, and each flow gets its own integer argument for SettingFlow. getStringSetting and
 * getBooleanSetting build new flows by name on demand. The setters call PreferencesKt.edit with an
 * action object and follow the suspend convention: they return COROUTINE_SUSPENDED while the edit
 * is pending and Unit once it is done. getCurrentUserId is the only method here that blocks its
 * thread.
 */
package app.settings;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.StringsKt;

import androidx.datastore.preferences.core.Preferences;

import actions.SetIntAction;
import androidx.datastore.preferences.core.PreferencesKt;
import androidx.datastore.preferences.core.PreferencesKeys;
import kotlinx.coroutines.BuildersKt;
import flows.SearchHistoryFlow;
import functions.SettingFlow;
import lambdas.SetUsernameAction;
import routines.CurrentUsernameBlock;

/**
 * Holds the preference keys and one read flow per setting. Every flow and every write goes through
 * the single DataStore from SettingsDataStoreHolder.getDataStore, so separate SettingsStore
 * instances see each other's writes.
 */
public final class SettingsStore {
    /**
     * The keys are static, and their string names identify the stored entries. If a name is
     * changed, values saved under the old name are no longer seen through that key.
     */
    public static final Preferences.Key<String> serverIpKey = PreferencesKeys.stringKey("server_ip");
    public static final Preferences.Key<String> usernameKey = PreferencesKeys.stringKey("username");
    public static final Preferences.Key<String> tokenKey = PreferencesKeys.stringKey("token");
    public static final Preferences.Key<String> userIdKey = PreferencesKeys.stringKey("user_id");
    public static final Preferences.Key<Boolean> autoLoginKey = PreferencesKeys.booleanKey("auto_login");
    public static final Preferences.Key<String> savedUsersKey = PreferencesKeys.stringKey("saved_users");
    /**
     * Several keys are declared with a raw Preferences.Key type, so reads through them lose the
     * value type that booleanKey or intKey would give.
     */
    public static final Preferences.Key autoNextEpisodeKey = PreferencesKeys.booleanKey("auto_next_episode");
    public static final Preferences.Key autoSkipIntroKey = PreferencesKeys.booleanKey("auto_skip_intro");
    public static final Preferences.Key<Boolean> screensaverEnabledKey = PreferencesKeys.booleanKey("screensaver_enabled");
    public static final Preferences.Key screensaverTimeoutMinutesKey = PreferencesKeys.intKey("screensaver_timeout_minutes");
    public static final Preferences.Key<Boolean> useExternalPlayerKey = PreferencesKeys.booleanKey("use_external_player");
    public static final Preferences.Key showHeroOnStartKey = PreferencesKeys.booleanKey("show_hero_on_start");
    public static final Preferences.Key subPopupEnabledKey = PreferencesKeys.booleanKey("sub_popup_enabled");
    public static final Preferences.Key subPopupDaysKey = PreferencesKeys.intKey("sub_popup_days");
    public static final Preferences.Key preferDolbyVisionKey = PreferencesKeys.booleanKey("prefer_dolby_vision");
    public static final Preferences.Key audioPassthroughKey = PreferencesKeys.booleanKey("audio_passthrough");
    public static final Preferences.Key autoFrameRateKey = PreferencesKeys.booleanKey("auto_frame_rate");
    public static final Preferences.Key preferredLanguageKey = PreferencesKeys.stringKey("preferred_language");
    public static final Preferences.Key skipDurationKey = PreferencesKeys.intKey("skip_duration");
    public static final Preferences.Key nextEpisodeModeKey = PreferencesKeys.intKey("next_episode_mode");
    public static final Preferences.Key subtitleModeKey = PreferencesKeys.intKey("subtitle_mode");
    public static final Preferences.Key preferredSubtitleLangKey = PreferencesKeys.stringKey("preferred_subtitle_lang");
    public static final Preferences.Key stickyTracksEnabledKey = PreferencesKeys.booleanKey("sticky_tracks_enabled");
    /**
     * Kept so that later calls can look up the shared store again. getDataStore switches to the
     * application context only when it first creates the store.
     */
    public final Context context;
    public final SettingFlow usernameFlow;
    public final SettingFlow tokenFlow;
    public final SettingFlow userIdFlow;
    public final SettingFlow autoLoginFlow;
    public final SettingFlow savedUsersFlow;
    public final SettingFlow autoNextEpisodeFlow;
    public final SettingFlow autoSkipIntroFlow;
    public final SettingFlow screensaverEnabledFlow;
    public final SettingFlow screensaverTimeoutFlow;
    /**
     * Unlike the other keys, this one is an instance field that each SettingsStore creates anew.
     * Keys compare by name, so all instances still address the same entry.
     */
    public final Preferences.Key lastSearchQueryKey;
    public final SearchHistoryFlow searchHistoryFlow;
    public final SettingFlow subPopupEnabledFlow;
    public final SettingFlow subPopupDaysFlow;
    public final SettingFlow preferDolbyVisionFlow;
    public final SettingFlow audioPassthroughFlow;
    public final SettingFlow autoFrameRateFlow;
    public final SettingFlow preferredLanguageFlow;
    public final SettingFlow skipDurationFlow;
    public final SettingFlow nextEpisodeModeFlow;
    public final SettingFlow subtitleModeFlow;
    public final SettingFlow preferredSubtitleLangFlow;
    public final SettingFlow stickyTracksEnabledFlow;
    public final SettingFlow serverIpFlow;
    public final SettingFlow useExternalPlayerFlow;
    public final SettingFlow showHeroOnStartFlow;

    /**
     * The first getDataStore call made here creates the shared store unless other code already
     * has. Every later call returns the cached instance, so all of these flows read the same data
     * stream.
     */
    public SettingsStore(final Context context) {
        this.context = context;
        this.usernameFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 15);
        this.tokenFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 21);
        this.userIdFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 22);
        this.autoLoginFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 23);
        this.savedUsersFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 24);
        this.autoNextEpisodeFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 25);
        this.autoSkipIntroFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 26);
        this.screensaverEnabledFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 27);
        this.screensaverTimeoutFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 28);
        this.lastSearchQueryKey = PreferencesKeys.stringKey("last_search_query");
        // Unlike the single-value flows, the history flow also receives this store instance.
        this.searchHistoryFlow = new SearchHistoryFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), this, 2);
        this.subPopupEnabledFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 6);
        this.subPopupDaysFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 7);
        this.preferDolbyVisionFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 8);
        this.audioPassthroughFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 9);
        this.autoFrameRateFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 10);
        this.preferredLanguageFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 11);
        this.skipDurationFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 12);
        this.nextEpisodeModeFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 13);
        this.subtitleModeFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 14);
        this.preferredSubtitleLangFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 16);
        this.stickyTracksEnabledFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 17);
        this.serverIpFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 18);
        this.useExternalPlayerFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 19);
        this.showHeroOnStartFlow = new SettingFlow(SettingsDataStoreHolder.getDataStore(context).delegate.getData(), 20);
    }

    /**
     * Builds a new flow on every call, bound to the entry named by name. Repeated calls with the
     * same name give separate flow objects over the same data.
     */
    public final StringSettingFlow getStringSetting(final String name) {
        return new StringSettingFlow(SettingsDataStoreHolder.getDataStore(this.context).delegate.getData(), this, name, 0);
    }

    /**
     * Works like getStringSetting but for booleans, except that the store instance is not passed
     * to the flow.
     */
    public final BooleanSettingFlow getBooleanSetting(final String name) {
        return new BooleanSettingFlow(SettingsDataStoreHolder.getDataStore(this.context).delegate.getData(), name, 8);
    }

    /**
     * runBlocking holds the calling thread until CurrentUsernameBlock completes and then casts the
     * result to String. If that thread is interrupted, the call throws InterruptedException.
     */
    public final String getCurrentUserId() throws InterruptedException {
        return (String)BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new CurrentUsernameBlock(this, null, 7));
    }

    /**
     * An empty or whitespace-only name is ignored: nothing is written and Unit is returned.
     * `autoLogin` is passed to the edit action as given.
     */
    public final Object setUsername(final String username, final Boolean autoLogin, final Continuation<? super Unit> continuation) {
        if (!StringsKt.isBlank(username)) {
            // The username and autoLogin go to a single action inside one edit, so whatever the
            // action writes is committed as one update.
            final Object edit = PreferencesKt.edit(SettingsDataStoreHolder.getDataStore(this.context), new SetUsernameAction(autoLogin, username, null, 10), (Continuation) continuation);
            // This is an identity check against the suspension marker. If edit suspended, the
            // marker is passed up unchanged so the caller's continuation is resumed later.
            // Otherwise the edit finished inline and Unit is returned.
            if (edit == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return edit;
            }
        }
        return Unit.INSTANCE;
    }

    public final Object setScreensaverTimeout(final int minutes, final Continuation<? super Unit> continuation) {
        // The edit runs as DataStore's serialized read-modify-write, so concurrent setters are
        // applied one after another and do not overwrite each other's changes.
        final Object edit = PreferencesKt.edit(SettingsDataStoreHolder.getDataStore(this.context), new SetIntAction(minutes, null, 2, false), (Continuation) continuation);
        if (edit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return edit;
        }
        return Unit.INSTANCE;
    }

    public final Object setSearchQuery(final String query, final Continuation<? super Unit> continuation) {
        // The query is stored exactly as given, including an empty string. Nothing here trims it.
        final Object edit = PreferencesKt.edit(SettingsDataStoreHolder.getDataStore(this.context), new SetStringAction(query, null, 1), (Continuation) continuation);
        if (edit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return edit;
        }
        return Unit.INSTANCE;
    }

    public final Object setPreferredLanguage(final String language, final Continuation<? super Unit> continuation) {
        // Follows the same pattern as setSearchQuery, with a different tag argument. The language
        // string is written without any check of its format.
        final Object edit = PreferencesKt.edit(SettingsDataStoreHolder.getDataStore(this.context), new SetStringAction(language, null, 2), (Continuation) continuation);
        if (edit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return edit;
        }
        return Unit.INSTANCE;
    }

    public final Object setSubPopupDays(final int days, final Continuation<? super Unit> continuation) {
        // The day count is written through the same int action type as the screensaver timeout,
        // told apart only by the tag argument.
        final Object edit = PreferencesKt.edit(SettingsDataStoreHolder.getDataStore(this.context), new SetIntAction(days, null, 4, false), (Continuation) continuation);
        if (edit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return edit;
        }
        return Unit.INSTANCE;
    }

    /**
     * As with the other int setters, `duration` is not validated before the edit.
     */
    public final Object setSkipDuration(final int duration, final Continuation<? super Unit> continuation) {
        // Returns Unit at once if the edit completes without suspending.
        final Object edit = PreferencesKt.edit(SettingsDataStoreHolder.getDataStore(this.context), new SetIntAction(duration, null, 6, false), (Continuation) continuation);
        if (edit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return edit;
        }
        return Unit.INSTANCE;
    }
}
