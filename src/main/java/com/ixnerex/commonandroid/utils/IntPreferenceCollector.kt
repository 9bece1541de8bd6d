/*
 * Turns a flow of Preferences snapshots into Int entries: each snapshot is read at one key,
 * wrapped by PreferenceEntry.of and passed downstream.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class IntPreferenceCollector<T>(private val collector: FlowCollector<PreferenceEntry<Int>>, private val key: Preferences.Key<Int>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The upstream flow must emit Preferences; anything else throws ClassCastException here.
        val preferences = value as Preferences

        val subjectValue = PreferenceEntry.of(preferences[key])

        collector.emit(subjectValue)
    }
}
