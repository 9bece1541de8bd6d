/*
 * Stores a set of favourite id strings under one key in a Preferences DataStore file. Writes
 * either replace the whole set or flip a single id, and reads expose the stored set as a Flow.
 */
package com.garlero.rolly.tasks.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class FavsDataStore @Inject constructor(
    @ApplicationContext val context: Context
) {

    /**
     * The delegate creates the DataStore lazily, the first time it is accessed through the
     * injected context.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "favs_datastore")

    private val idsKey = stringSetPreferencesKey("ids")

    suspend fun saveIds(ids: Set<String>) {
        // Overwrites the stored set entirely, so saving an empty set clears all ids.
        context.dataStore.edit { preferences ->
            preferences[idsKey] = ids.toList().toSet()
        }
    }

    /** Adds the id, or removes it when stored, in one edit of the stored set. */
    suspend fun toggleId(id: String) {
        context.dataStore.edit { preferences ->
            val ids = preferences[idsKey] ?: emptySet()
            // For example, if the stored set is {"a","b"}, toggling "b" leaves {"a"} and toggling
            // "c" gives {"a","b","c"}.
            preferences[idsKey] = if (id in ids) ids - id else ids + id
        }
    }

    fun readIds(): Flow<Set<String>> {
        // Emits again after each edit, and emits an empty set while no value is stored.
        return context.dataStore.data
            .map { prefs ->
                prefs[idsKey] ?: emptySet()
            }
    }
}
