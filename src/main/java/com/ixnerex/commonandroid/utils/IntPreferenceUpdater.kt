/*
 * Edit action for one Int key: when invoked on MutablePreferences, it stores the held value, or
 * removes the key if the value is null.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class IntPreferenceUpdater(val value: Int?, private val key: Preferences.Key<Int>) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        // also returns the non-null value, so the elvis branch runs only when value is null.
        value?.also {
            preferences[key] = it
        } ?: run {
            preferences.remove(key)
        }
    }
}
