/*
 * Edit action for one Long key: when invoked on MutablePreferences, it stores the held value, or
 * removes the key if it is null.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class LongPreferenceUpdater(val value: Long?, private val key: Preferences.Key<Long>) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        value?.also {
            preferences[key] = it
        } ?: run {
            preferences.remove(key)
        }
    }
}
