/*
 * Boolean helpers over the package-named private preferences file, the same file that Android's
 * default preferences use.
 */
package com.ixnerex.commonandroid.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default shared preferences file.
 */
private val Context.defaultPreferences: SharedPreferences
    get() = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)

fun Context.readBoolean(key: String, default: Boolean): Boolean =
    defaultPreferences.getBoolean(key, default)

fun Context.saveBoolean(key: String, value: Boolean) {
    // apply saves in the background, and the new value reads back at once from memory.
    defaultPreferences.edit().putBoolean(key, value).apply()
}
