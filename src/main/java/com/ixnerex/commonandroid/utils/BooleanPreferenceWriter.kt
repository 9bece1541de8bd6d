/*
 * Applies one optional Boolean to a key inside a DataStore edit block.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

private class BooleanPreferenceWriter(
    private val value: Boolean?,
    private val key: Preferences.Key<Boolean>
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        // A null value deletes the key instead of storing anything.
        if (value != null) {
            preferences[key] = value
        } else {
            preferences.remove(key)
        }
    }
}
