/*
 * Adds album year text and a track id to the shared preview fields.
 */
package com.ixnerex.linkpreview.opengraph.parser

class AppleMusicLinkInfo(
    var albumYear: String = "",
    var trackId: String = ""
) : OpenGraphLinkInfo()
