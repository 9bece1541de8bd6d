/*
 * Holds one effect's id, title and thumbnail URL, each defaulting to empty.
 */
package com.ixnerex.commonandroid.ui.effects

data class EffectData(
    val id: String = "",
    val title: String = "",
    val thumbUrl: String = ""
) {
    /**
     * Compares only the id, so entries with a different title or thumbnail still match noEffect.
     */
    fun isNoEffect(): Boolean {
        return id == noEffect.id
    }
}
