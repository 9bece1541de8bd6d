package com.ixnerex.linkpreview.opengraph.parser

import org.jsoup.nodes.Document

class SoundCloudLinkParser: SpecificSiteParser {
    override fun supportLink(linkUrl: String): Boolean {
        return linkUrl.startsWith("https://soundcloud")
    }

    override fun parse(
        document: Document,
        basicResult: OpenGraphLinkInfo
    ): OpenGraphLinkInfo {
        var result = SoundCloudLinkInfo()
        basicResult.copyTo(result)
        // "Artist - Song - Live" gives authorName "Artist" and trackName "Song", and the rest is
        // dropped. A title without " - " goes whole into authorName.
        val splitTitle = basicResult.title.split(" - ")
        result.authorName = splitTitle.get(0)
        if(splitTitle.size>1){
            result.trackName = splitTitle.get(1)
        }
        return result
    }
}
