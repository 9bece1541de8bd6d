/*
 * Keeps task settings in a single Preferences DataStore on Context, with generic helpers to write
 * one or several keys, read one key as a Flow with a default, and clear all keys.
 */
package com.garlero.rolly.tasks.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "tasks_settings_pref_store"
)

suspend fun <T> Context.save(key: Preferences.Key<T>, value: T) {
    dataStore.edit {
        it[key] = value
    }
}

/**
 * All entries go into one edit, applied as a single update.
 */
suspend fun <T> Context.save(map: Map<Preferences.Key<T>, T>) {
    dataStore.edit {
        map.forEach { (key, value) ->
            it[key] = value
        }
    }
}

fun <T> Context.getValue(key: Preferences.Key<T>, defValue: T): Flow<T> {
    return dataStore.data
        .catch {
            if (it is IOException) {
                it.printStackTrace()
                emit(emptyPreferences())
            } else {
                throw  it
            }
        }
        .map {
            it[key] ?: defValue
        }
}

suspend fun Context.clearPrefStorage() {
    dataStore.edit {
        it.clear()
    }
}
