/*
 * Draws a ChatHeaderItem's title as one centered, full-width line of small text with vertical
 * spacing above and below.
 */
package com.garlero.rolly.chat.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.chat.ui.data.ChatHeaderItem

/** The day above a chat's messages of that day. */
@Composable
fun ChatDateHeader(item: ChatHeaderItem) {
    // Alpha 0.6 on onSurface keeps the header fainter than message text while following the light
    // or dark scheme.
    Text(
        text = item.title,
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        fontSize = 12.sp
    )
}
