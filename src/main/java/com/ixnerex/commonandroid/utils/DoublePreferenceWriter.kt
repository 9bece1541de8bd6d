/*
 * Writes one optional Double to a key within a mutable Preferences edit.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private class DoublePreferenceWriter(
    private val value: Double?,
    private val key: Preferences.Key<Double>
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        // Passing null removes the key, so later reads see it as absent.
        if (value != null) {
            preferences[key] = value
        } else {
            preferences.remove(key)
        }
    }
}
