/*
 * Turns each preferences snapshot into an entry holding one float key's value and passes it to a
 * downstream collector.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FloatPreferenceEntryCollector<T>(
    private val collector: FlowCollector<PreferenceEntry<Float>>,
    private val key: Preferences.Key<Float>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A snapshot without the key yields an entry built from null.
        collector.emit(
            PreferenceEntry(value[key]),
        )
    }
}
