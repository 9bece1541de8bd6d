package com.ixnerex.commonandroid.utils

/**
 * A preference value read from a store: Empty when the key is absent, NotEmpty with the stored value
 * otherwise.
 */
sealed class PreferenceEntry<out T> {
    data object Empty : PreferenceEntry<Nothing>()
    data class NotEmpty<out T>(val value: T) : PreferenceEntry<T>()

    companion object {
        fun <T> of(value: T?): PreferenceEntry<T> = if (value == null) Empty else NotEmpty(value)
        operator fun <T> invoke(value: T?): PreferenceEntry<T> = of(value)
    }
}
