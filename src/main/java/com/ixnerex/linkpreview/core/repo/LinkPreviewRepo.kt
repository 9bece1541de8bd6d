/*
 * Contract for fetching preview info for a URL, with a mutable, nullable Apple track retriever
 * slot. getLinkInfo may return null or throw UnsupportedEncodingException.
 */
package com.ixnerex.linkpreview.core.repo

import com.ixnerex.linkpreview.AppleTrackDataRetriever
import com.ixnerex.linkpreview.opengraph.parser.OpenGraphLinkInfo
import java.io.UnsupportedEncodingException

interface LinkPreviewRepo {

    var appleTrackDataRetriever: AppleTrackDataRetriever?

    @Throws(UnsupportedEncodingException::class)
    suspend fun getLinkInfo(url: String): OpenGraphLinkInfo?
}
