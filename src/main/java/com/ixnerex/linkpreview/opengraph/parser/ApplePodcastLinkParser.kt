/*
 * Takes a generic podcast-page result and moves text between fields: the date comes from the
 * description's tail, and the title is split into show and episode parts. The image is also
 * swapped to the 800-wide variant.
 */
package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.nodes.Document

class ApplePodcastLinkParser : SpecificSiteParser {
    override fun supportLink(linkUrl: String): Boolean {
        return linkUrl.startsWith("https://podcasts.apple.com")
    }

    override fun parse(document: Document, basicResult: OpenGraphLinkInfo): OpenGraphLinkInfo {
        val result = ApplePodcastLinkInfo()
        basicResult.copyTo(result)

        // The text after the last " - ", or empty if there is none.
        result.date = basicResult.description.substringAfterLast(" - ", "")
        // "Show: Episode on Apple Podcasts" gives description "Show" and title "Episode". Without
        // ": ", both fields become empty.
        result.description = basicResult.title.substringBeforeLast(": ", "")
        result.title = basicResult.title.substringAfterLast(": ", "")
            .removeSuffix(" on Apple Podcasts")
        result.image = result.image.substringBeforeLast("/") + "/800x0w.png"

        return result

    }

}
