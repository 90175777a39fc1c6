/*
 * Tests SettingsStore against the preferences DataStore it shares with SettingsDataStoreHolder.
 * Each test clears that store first, so values written by one test do not show up as defaults in
 * the next. The tests cover: two instances seeing the same data, the default of every flow on an
 * empty store, each writer kind and setter being read back through its flow or the raw
 * preferences, setUsername's handling of blank names and autoLogin, and the user id given at start
 * before and after a login is seeded.
 */
import androidx.datastore.preferences.core.edit
import app.settings.BooleanPrefWriter
import app.settings.NullableStringPrefWriter
import app.settings.SettingsDataStoreHolder
import app.settings.SettingsStore
import app.settings.StringPrefWriter
import app.settings.stickyAudio4kKey
import app.settings.stickyAudioHdKey
import app.settings.stickySubtitle4kKey
import app.settings.stickySubtitleHdKey
import app.settings.write
import app.startup.SavedItemIdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings store as the screens use it. */
@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    /**
     * Blocks until the flow's first emission, which is the value stored at that moment, so each
     * check sees every write made before it.
     */
    private fun read(flow: Flow<Any?>) = runBlocking { flow.first() }

    /**
     * Removes every key from the shared DataStore, so each flow falls back to its default.
     */
    private fun clear() = runBlocking { SettingsDataStoreHolder.getDataStore(context).edit { it.clear() } }

    @Test
    fun instancesShareOneDataStore() {
        clear()
        val a = SettingsStore(context)
        val b = SettingsStore(context)
        // Writing through a and reading through b only passes if both instances use the same
        // storage.
        runBlocking { a.setSkipDuration(30) }
        assertEquals(30, read(b.skipDurationFlow))
        // Passes only if the holder hands out one instance whether it is given the context or the
        // application context.
        assertSame(SettingsDataStoreHolder.getDataStore(context), SettingsDataStoreHolder.getDataStore(context.applicationContext))
    }

    @Test
    fun flowsGiveTheirDefaultsOnAnEmptyStore() {
        clear()
        val s = SettingsStore(context)
        val flows = listOf(
            s.usernameFlow, s.tokenFlow, s.userIdFlow, s.serverIpFlow, s.autoLoginFlow, s.savedUsersFlow,
            s.autoNextEpisodeFlow, s.autoSkipIntroFlow, s.screensaverEnabledFlow, s.screensaverTimeoutFlow, s.searchHistoryFlow,
            s.subPopupEnabledFlow, s.subPopupDaysFlow, s.preferDolbyVisionFlow, s.audioPassthroughFlow, s.autoFrameRateFlow,
            s.preferredLanguageFlow, s.skipDurationFlow, s.nextEpisodeModeFlow, s.subtitleModeFlow, s.preferredSubtitleLangFlow,
            s.stickyTracksEnabledFlow, s.useExternalPlayerFlow, s.showHeroOnStartFlow, s.getStringSetting("movie_quality_anna"),
        )
        // Matched index by index with flows, 25 entries each; for example, index 9 is
        // screensaverTimeoutFlow with 5, index 17 is skipDurationFlow with 10, and the last null
        // is the unset movie_quality_anna setting.
        val defaults = listOf(
            null, null, null, null, true, emptyList<Any>(), true, false, true, 5, "", true, 7, false, false, false,
            "de", 10, 0, 0, "de", false, false, true, null,
        )
        // List equality compares boxed values, so a flow that emits a Long where an Int default is
        // listed would fail here.
        assertEquals(defaults, flows.map(::read))
    }

    @Test
    fun everyWriterAndSetterStoresWhatTheFlowsReadBack() {
        clear()
        val s = SettingsStore(context)
        // BooleanPrefWriter kinds 0-9, in their order.
        listOf(
            s.autoLoginFlow, s.autoNextEpisodeFlow, s.autoSkipIntroFlow, s.autoFrameRateFlow, s.stickyTracksEnabledFlow,
            s.useExternalPlayerFlow, s.showHeroOnStartFlow, s.audioPassthroughFlow, s.subPopupEnabledFlow, s.screensaverEnabledFlow,
        ).forEachIndexed { kind, flow ->
            val flipped = !(read(flow) as Boolean)
            // Flipping the current value proves a write happened whatever the default is; kind
            // picks the preference in the order listed above, so kind 4 targets
            // stickyTracksEnabledFlow.
            runBlocking { s.write(BooleanPrefWriter(flipped, null, kind)) }
            // The message names the kind that failed.
            assertEquals("kind $kind", flipped, read(flow))
        }
        runBlocking {
            s.setScreensaverTimeout(9)
            s.setSubPopupDays(3)
            s.setSkipDuration(30)
            s.setPreferredLanguage("en")
            s.setSearchQuery("Orbit")
        }
        val numbers = listOf(s.screensaverTimeoutFlow, s.subPopupDaysFlow, s.skipDurationFlow, s.preferredLanguageFlow, s.searchHistoryFlow)
        // The search history flow reads back the last query string, "Orbit", in place of its empty
        // default.
        assertEquals(listOf(9, 3, 30, "en", "Orbit"), numbers.map(::read))
        // StringPrefWriter kind 0, 1 or 2 stores under the matching prefix plus the user name; for
        // example, kind 1 writes "wert1" under movie_quality_anna.
        listOf("focus_color_", "movie_quality_", "series_quality_").forEachIndexed { kind, prefix ->
            runBlocking { s.write(StringPrefWriter(s, "anna", "wert$kind", null, kind)) }
            assertEquals("wert$kind", read(s.getStringSetting(prefix + "anna")))
        }
        // NullableStringPrefWriter: four keys per series, a null value removes one.
        val keys = listOf(stickyAudioHdKey("s1"), stickySubtitleHdKey("s1"), stickyAudio4kKey("s1"), stickySubtitle4kKey("s1"))
        // Reads the raw preferences snapshot rather than a flow, so the sticky keys can be checked
        // directly.
        val data = { runBlocking { SettingsDataStoreHolder.getDataStore(context).data.first() } }
        // Kind i stores the value i + 1 under keys[i]; for example, kind 2 stores 3 under the 4K
        // audio key of series s1.
        keys.indices.forEach { runBlocking { s.write(NullableStringPrefWriter(it + 1, "s1", null, it)) } }
        assertEquals(listOf(1, 2, 3, 4), keys.map { data()[it] })
        // A null value with kind 2 removes only the 4K audio key, and the other three keep their
        // values.
        runBlocking { s.write(NullableStringPrefWriter(null, "s1", null, 2)) }
        assertEquals(listOf(1, 2, null, 4), keys.map { data()[it] })
    }

    @Test
    fun setUsernameIgnoresABlankNameAndSetsAutoLoginOnlyWhenGiven() {
        clear()
        val s = SettingsStore(context)
        // A null autoLogin leaves autoLogin at its default true and changes only the name.
        runBlocking { s.setUsername("anna", null) }
        assertEquals(listOf("anna", true), listOf(read(s.usernameFlow), read(s.autoLoginFlow)))
        // A blank name is ignored completely, so autoLogin does not become false either.
        runBlocking { s.setUsername("  ", false) }
        assertEquals(listOf("anna", true), listOf(read(s.usernameFlow), read(s.autoLoginFlow)))
        runBlocking { s.setUsername("ben", false) }
        assertEquals(listOf("ben", false), listOf(read(s.usernameFlow), read(s.autoLoginFlow)))
    }

    @Test
    fun theStoredUserIdAtStartIsEmptyWhenNoneIsStored() {
        // The cast to a suspend lambda is unchecked, so the warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        fun loaded(variant: Int) = launch().use { scenario ->
            var id: Any? = null
            // Runs the loader to completion on the activity for the given variant and keeps what
            // it returns.
            scenario.onActivity { id = runBlocking(block = SavedItemIdLoader(it, null, variant) as suspend CoroutineScope.() -> Any?) }
            id
        }
        seed()
        // With no user stored, the store gives null, while the loader gives an empty string for
        // both variants.
        assertNull(SettingsStore(context).getCurrentUserId())
        assertEquals(listOf("", ""), listOf(loaded(0), loaded(1)))
        seedLoggedIn()
        assertEquals(ANNA_ID, SettingsStore(context).getCurrentUserId())
        assertEquals(listOf(ANNA_ID, ANNA_ID), listOf(loaded(0), loaded(1)))
    }
}
