/*
 * Turns each DataStore Preferences snapshot into a PreferenceEntry for a single string-set key.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class RememberStringSetPreferenceCollector<T>(
    private val downstream: FlowCollector<PreferenceEntry<Set<String>?>>,
    private val key: Preferences.Key<Set<String>>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A stored empty set still gives NotEmpty; only a missing key gives Empty.
        downstream.emit(value[key]?.let { PreferenceEntry.NotEmpty(it) } ?: PreferenceEntry.Empty)
    }

}
