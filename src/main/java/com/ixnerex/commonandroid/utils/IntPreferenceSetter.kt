/*
 * Stores an optional int in a preferences edit, clearing the key when the value is null.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun MutablePreferences.setIntPreference(
    value: Int?,
    key: Preferences.Key<Int>,
) {
    if (value != null) {
        this[key] = value
    } else {
        // Absent keys read back as null.
        remove(key)
    }
}
