/*
 * A result type adding trackName and authorName, both empty unless SoundCloudLinkParser fills
 * them.
 */
package com.ixnerex.linkpreview.opengraph.parser

class SoundCloudLinkInfo (
    var trackName: String = "",
    var authorName: String = ""
) : OpenGraphLinkInfo()
