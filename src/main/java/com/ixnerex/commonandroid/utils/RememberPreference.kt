/*
 * Maps DataStore Preferences snapshots to per-key PreferenceEntry flows, NotEmpty when the key
 * holds a value and Empty when it is absent, and writes or clears single keys inside edit
 * transactions.
 */
package com.ixnerex.commonandroid.utils

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.core.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each emitted snapshot yields one entry, so readers get a new entry on every store change, even
 * when only other keys changed.
 */
inline fun <reified T> Flow<Preferences>.rememberPreference(key: Preferences.Key<T>): Flow<PreferenceEntry<T>> = this@rememberPreference.map { pref ->
    pref[key]?.let {
        PreferenceEntry.NotEmpty(it)
    } ?: PreferenceEntry.Empty
}

fun Flow<Preferences>.rememberStringPreference(key: Preferences.Key<String>): Flow<PreferenceEntry<String>> = this@rememberStringPreference.map { pref ->
    pref[key]?.let {
        PreferenceEntry.NotEmpty(it)
    } ?: PreferenceEntry.Empty
}

/**
 * Same mapping fixed to a String set key, as a non-inline function.
 */
fun Flow<Preferences>.rememberStringSetPreference(key: Preferences.Key<Set<String>>): Flow<PreferenceEntry<Set<String>>> = this@rememberStringSetPreference.map { pref ->
    pref[key]?.let {
        PreferenceEntry.NotEmpty(it)
    } ?: PreferenceEntry.Empty
}

// A null value removes the key instead of storing it.
suspend inline fun <reified T> DataStore<Preferences>.putPreference(key: Preferences.Key<T>, value: T?) = edit { pref ->
    value?.let {
        // The let block returns Unit, so the remove branch runs only when value is null.
        pref[key] = it
    } ?: pref.remove(key)
}

suspend fun DataStore<Preferences>.putStringPreference(key: Preferences.Key<String>, value: String?) = edit { pref ->
    value?.let {
        pref[key] = it
    } ?: pref.remove(key)
}

suspend fun DataStore<Preferences>.putStringSetPreference(key: Preferences.Key<Set<String>>, value: Set<String>?) = edit { pref ->
    value?.let {
        pref[key] = it
    } ?: pref.remove(key)
}
