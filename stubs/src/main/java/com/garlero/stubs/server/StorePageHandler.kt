// Stand-in server (stubs/): the app store's pages, as the link-preview code fetches them
// (GET /store/apps/details?id=<package> -> an HTML page with Open Graph tags; GET
// /store/apps/icon?id=<package> -> its icon). Name and icon are computed from the package name.
package com.garlero.stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

class StorePageHandler : StubHandler {
    override val path = "/store/apps"

    override fun handle(request: StubRequest): StubResponse {
        val id = request.query["id"]?.takeIf { it.isNotBlank() } ?: return StubResponse.error(404, "id is required")
        return when (request.path) {
            "/store/apps/details" -> page(id)
            "/store/apps/icon" -> StubResponse.bytes("image/png", icon(id))
            else -> StubResponse.error(404, "no page at ${request.path}")
        }
    }

    /** "com.garlero.sidly" -> "Sidly". */
    fun appName(id: String): String = id.substringAfterLast('.').replaceFirstChar { it.uppercase() }

    private fun page(id: String): StubResponse {
        val base = StubServer.url.orEmpty()
        val name = appName(id)
        val html = """<!DOCTYPE html><html><head><title>$name - Apps</title>
            |<meta property="og:title" content="$name">
            |<meta property="og:description" content="$name on the store">
            |<meta property="og:url" content="https://play.google.com/store/apps/details?id=$id">
            |<meta property="og:image" content="$base/store/apps/icon?id=$id">
            |<meta property="og:site_name" content="Store">
            |<meta property="og:type" content="website">
            |</head><body><h1>$name</h1></body></html>""".trimMargin()
        return StubResponse.bytes("text/html; charset=utf-8", html.toByteArray())
    }

    /** A 48px square in a colour taken from the package name. */
    private fun icon(id: String): ByteArray {
        val image = BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color(Color.HSBtoRGB((id.hashCode() and 0xffff) / 65535f, 0.6f, 0.85f))
        g.fillRect(0, 0, 48, 48)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
