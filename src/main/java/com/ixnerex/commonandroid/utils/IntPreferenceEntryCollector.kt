/*
 * Turns each preferences snapshot into an entry holding one int key's value and passes it to a
 * downstream collector.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class IntPreferenceEntryCollector<T>(
    private val collector: FlowCollector<PreferenceEntry<Int>>,
    private val key: Preferences.Key<Int>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot without the key yields an entry built from null.
        collector.emit(
            PreferenceEntry(value[key]),
        )
    }
}
