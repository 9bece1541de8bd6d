/*
 * A result type with albumYear, which SpotifyLinkParser fills from the description's remainder.
 */
package com.ixnerex.linkpreview.opengraph.parser

class SpotifyLinkInfo (
    var albumYear: String = ""
) : OpenGraphLinkInfo()
