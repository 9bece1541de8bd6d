/*
 * Reads one Long key from each incoming Preferences snapshot and sends PreferenceEntry.of of that
 * reading, possibly null, to the wrapped collector.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class LongPreferenceMapCollector<T>(private val collector: FlowCollector<PreferenceEntry<Long>>, private val key: Preferences.Key<Long>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences

        val subjectValue = PreferenceEntry.of(preferences[key])

        collector.emit(subjectValue)
    }

}
