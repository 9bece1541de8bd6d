/*
 * Matches URLs against regex templates and turns a link-preview API response into a site-specific
 * OpenGraph info object. matchTemplate compiles the template on every call and succeeds on a match
 * anywhere in the string, not only on a whole-string match. toLinkInfoEntity picks the concrete
 * type from the response URL, then copies each text field and puts an empty string in place of
 * each null.
 */
package com.ixnerex.linkpreview

import com.ixnerex.linkpreview.linkpreview.api.dto.GetPreviewInfoResp
import com.ixnerex.linkpreview.opengraph.parser.BasicOpenGraphLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.FbLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.InstagramLinkInfo
import com.ixnerex.linkpreview.opengraph.parser.OpenGraphLinkInfo

/**
 * Check url according to given template
 *
 * @param template url template
 * @return true if url matched with given template, otherwise false
 */
fun String.matchTemplate(template: String): Boolean =
    Regex(template).containsMatchIn(this)

/**
 * Plain two-argument form of the extension, exposed to Java under its own JVM name.
 */
@JvmName("matchUrlTemplate")
fun matchTemplate(url: String, template: String): Boolean = url.matchTemplate(template)


/**
 * Facebook is tested before Instagram. A URL that matches neither, including an empty one, gets
 * the basic type.
 */
private fun String.getSpecificInfo(): OpenGraphLinkInfo {
    return when {
        matchTemplate(RegExConstants.TEMPLATE_URL_FACEBOOK) -> {
            FbLinkInfo()
        }

        matchTemplate(RegExConstants.TEMPLATE_URL_INSTAGRAM) -> {
            InstagramLinkInfo()
        }

        else -> {
            BasicOpenGraphLinkInfo()
        }
    }
}

fun GetPreviewInfoResp.toLinkInfoEntity(): OpenGraphLinkInfo =
    (url ?: "").getSpecificInfo().apply {
        this.title = this@toLinkInfoEntity.title ?: ""
        this.description = this@toLinkInfoEntity.description ?: ""
        this.url = this@toLinkInfoEntity.url ?: ""
        this.image = this@toLinkInfoEntity.image ?: ""
        this.siteName = this@toLinkInfoEntity.siteName ?: ""
        // The response's icon field is stored in iconUrl, not in a field named icon.
        this.iconUrl = this@toLinkInfoEntity.icon ?: ""
    }
