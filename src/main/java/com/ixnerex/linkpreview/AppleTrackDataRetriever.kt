/*
 * Contract for looking up a track by id, giving its M4A URL, title and artist, or null.
 */
package com.ixnerex.linkpreview

interface AppleTrackDataRetriever {

    suspend fun getSongById(trackId: String): AppleMusicTrackData?

    data class AppleMusicTrackData(
        val urlM4A: String,
        val title: String,
        val artist: String
    )
}
