/*
 * Turns each Preferences snapshot into a Long entry by reading one key, wrapping it with
 * PreferenceEntry.of and emitting it downstream.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LongPreferenceCollector<T>(private val collector: FlowCollector<PreferenceEntry<Long>>, private val key: Preferences.Key<Long>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The upstream flow must emit Preferences; anything else throws ClassCastException here.
        val preferences = value as Preferences

        val subjectValue = PreferenceEntry.of(preferences[key])

        collector.emit(subjectValue)
    }
}
