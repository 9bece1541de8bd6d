/*
 * Turns each preferences snapshot into an entry holding one float key's value and passes it to a
 * wrapped collector.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FloatPreferenceEntryCollectorSecond<T>(
    private val collector: FlowCollector<PreferenceEntry<Float>>,
    private val key: Preferences.Key<Float>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits once per snapshot, even when the key's value is unchanged.
        collector.emit(
            PreferenceEntry(value[key]),
        )
    }
}
