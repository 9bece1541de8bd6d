/*
 * Base URL of the preview service and the key sent as its key query parameter.
 */
package com.ixnerex.linkpreview.linkpreview.api

object ApiConfig {

    const val LINK_PREVIEW_BASE_URL = "https://api.linkpreview.net"
    const val LINK_PREVIEW_TOKEN = "YOUR_LINKPREVIEW_API_KEY"
}
