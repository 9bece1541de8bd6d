package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

private class BooleanPreferenceCollector2<T>(
    private val collector: FlowCollector<PreferenceEntry<T>>,
    private val key: Preferences.Key<T>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val stored = value[key]
        // An absent key emits Empty, never NotEmpty(null); each snapshot emits one entry, even if
        // unchanged.
        collector.emit(
            if (stored == null) PreferenceEntry.Empty else PreferenceEntry.NotEmpty(stored)
        )
    }
}
