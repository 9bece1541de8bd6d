/*
 * Adds a user name and an avatar URL to the shared preview fields.
 */
package com.ixnerex.linkpreview.opengraph.parser

class InstagramLinkInfo(
    var userName: String = "",
    var userAvatarUrl: String = ""
) : OpenGraphLinkInfo()
