package com.garlero.rolly.chat.latex

import android.text.Html
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Shows an answer in a WebView (web-view chat mode), keeping its line breaks; formulas are shown
 * as the answer wrote them.
 */
@Composable
fun LatexDrawer(text: String, modifier: Modifier = Modifier) {
    val html = "<html><body style=\"white-space: pre-wrap; margin: 0\">" +
        Html.escapeHtml(text) + "</body></html>"
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context -> WebView(context).apply { setBackgroundColor(0) } },
        update = { it.loadDataWithBaseURL(null, html, "text/html", "utf-8", null) }
    )
}
