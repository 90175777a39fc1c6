@file:JvmName("PrefKeyFactory")

package t7

import androidx.datastore.preferences.core.intPreferencesKey

// The sticky-track choice of one series: audio and subtitle track index, for its HD and its 4K version.
fun firstIntKey(seriesId: String) = intPreferencesKey("sticky_audio_hd_$seriesId")

fun secondIntKey(seriesId: String) = intPreferencesKey("sticky_subtitle_hd_$seriesId")

fun thirdIntKey(seriesId: String) = intPreferencesKey("sticky_audio_4k_$seriesId")

fun fourthIntKey(seriesId: String) = intPreferencesKey("sticky_subtitle_4k_$seriesId")
