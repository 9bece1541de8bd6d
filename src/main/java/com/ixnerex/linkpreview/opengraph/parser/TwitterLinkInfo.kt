/*
 * A result type with user fields, which TwitterParser leaves at empty defaults.
 */
package com.ixnerex.linkpreview.opengraph.parser

class TwitterLinkInfo(
    var userName: String = "",
    var userAvatarUrl: String = "",
    var nickName: String = ""
) : OpenGraphLinkInfo()
