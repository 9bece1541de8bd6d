/*
 * Builds an AppleMusicLinkInfo from the generic result plus the page's content-id meta tag, then
 * reshapes it. Year and duration are pulled from the description, the title is split at "by" into
 * title and description, and the image is swapped to the 800-wide variant.
 */
package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.nodes.Document

class AppleMusicParser : SpecificSiteParser {

    private val APPLE_TRACK_ID = "apple:content_id"

    override fun supportLink(linkUrl: String): Boolean {
        return linkUrl.startsWith("https://music.apple")
    }

    override fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo {
        val result = AppleMusicLinkInfo()
        basicResult.copyTo(result)

        // Becomes empty when the tag is missing or has no content attribute.
        result.trackId =
            ((if (document.select("meta[name=$APPLE_TRACK_ID]").size == 0) null
            else document.select("meta[name=$APPLE_TRACK_ID]").first()?.attr("content")) ?: "")

        // Matches four digits, any text, then ": " and minutes:seconds at the very end. For
        // example, "2019 · 12 Songs. Duration: 42:10" gives "2019 · 42:10".
        val regex = Regex("(\\d{4}).+: (\\d+:\\d+\\Z)")
        val matchResult = regex.findAll(basicResult.description).firstOrNull()

        matchResult?.let {
            val (yearResult, time) = it.destructured
            result.albumYear = "$yearResult · $time"
        }

        // Splits at every "by", even inside a word. "Song by Artist" gives title "Song " and
        // description " Artist", with the spaces kept, and any further pieces are dropped.
        val splittedTitle = basicResult.title.split("by")
        splittedTitle.firstOrNull()?.let { result.title = it }
        result.description = if (1 < splittedTitle.size) splittedTitle[1] else ""
        result.image = result.image.substringBeforeLast("/") + "/800x0w.png"

        return result
    }

}
