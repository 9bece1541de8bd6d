/*
 * Reads one untyped Any key from each incoming Preferences snapshot and emits PreferenceEntry.of
 * of that reading to the wrapped collector.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceMapCollector<T>(private val collector: FlowCollector<PreferenceEntry<Any>>, private val key: Preferences.Key<Any>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val preferences = value as Preferences

        val subjectValue = PreferenceEntry.of(preferences[key])

        collector.emit(subjectValue)
    }

}
