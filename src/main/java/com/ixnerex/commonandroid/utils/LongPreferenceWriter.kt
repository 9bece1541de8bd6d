/*
 * Edit action for one Long key: invoking it on MutablePreferences stores the held value, or
 * removes the key when the value is null.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal class LongPreferenceWriter(val value: Long?, private val key: Preferences.Key<Long>) : suspend (MutablePreferences) -> Unit
{
    override suspend fun invoke(preferences: MutablePreferences) {
        value?.also {
            preferences[key] = it
        } ?: run {
            preferences.remove(key)
        }
    }
}
