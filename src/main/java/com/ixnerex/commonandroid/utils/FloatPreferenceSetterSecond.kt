/*
 * Stores an optional float in a preferences edit, clearing the key when the value is null.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

fun MutablePreferences.setFloatPreferenceSecond(
    value: Float?,
    key: Preferences.Key<Float>,
) {
    if (value != null) {
        this[key] = value
    } else {
        // Removing keeps later reads null instead of holding a stale value.
        remove(key)
    }
}
