package com.garlero.core.network

/**
 * The system property that points the app's servers at another host, e.g.
 * `-Drolly.server.url=http://127.0.0.1:8080` for the stand-in server of stubs/.
 */
const val SERVER_URL_PROPERTY = "rolly.server.url"

/**
 * [url] itself, or, when the property is set, [url] with its scheme, host and port replaced by
 * the property's (the path stays).
 */
fun serverUrl(url: String): String {
    val base = System.getProperty(SERVER_URL_PROPERTY)?.trimEnd('/')
    if (base.isNullOrEmpty()) return url
    val hostEnd = url.indexOf('/', url.indexOf("://") + 3)
    return base + if (hostEnd < 0) "" else url.substring(hostEnd)
}
