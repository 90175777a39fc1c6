@file:JvmName("PrefKeyFactory")

package app.settings

import androidx.datastore.preferences.core.intPreferencesKey

// The sticky-track choice of one series: audio and subtitle track index, for its HD and its 4K version.
fun stickyAudioHdKey(seriesId: String) = intPreferencesKey("sticky_audio_hd_$seriesId")

fun stickySubtitleHdKey(seriesId: String) = intPreferencesKey("sticky_subtitle_hd_$seriesId")

fun stickyAudio4kKey(seriesId: String) = intPreferencesKey("sticky_audio_4k_$seriesId")

fun stickySubtitle4kKey(seriesId: String) = intPreferencesKey("sticky_subtitle_4k_$seriesId")
