/*
 * Suspend edit block for MutablePreferences that stores the set under its key, or removes the key
 * when the set is null.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class RememberStringSetPreferenceUpdate(
    private val value: Set<String>?,
    private val key: Preferences.Key<Set<String>>) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        value?.let {
            preferences[key] = it
        } ?: run {
            // A later read then finds the key absent.
            preferences.remove(key)
        }
    }
}
