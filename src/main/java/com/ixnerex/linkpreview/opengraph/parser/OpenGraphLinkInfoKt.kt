/*
 * Copies the shared preview fields from this result onto the receiver, so site parsers start from
 * the generic result.
 */
package com.ixnerex.linkpreview.opengraph.parser

fun OpenGraphLinkInfo.copyTo(receiver: OpenGraphLinkInfo){
    receiver.title = this.title
    receiver.description = this.description
    receiver.url = this.url
    receiver.image = this.image
    receiver.siteName = this.siteName
    receiver.type = this.type
    receiver.iconUrl = this.iconUrl
    receiver.audio = this.audio
}
