/*
 * Renders a footer with a tappable copy row and then the retry button. The copy row hands the
 * first message's text to onCopy, and the retry button is wired to onRestart.
 */
package com.garlero.rolly.chat.ui.pdf

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.garlero.rolly.chat.ui.data.ChatMessageData

@Composable
fun LazyItemScope.PdfSummaryCopyItem(
    onRestart: () -> Unit,
    onCopy: (String) -> Unit,
    messages: List<ChatMessageData>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Equal 16dp gaps sit above the copy row and between it and the retry button.
        Spacer(modifier = Modifier.height(16.dp))

        // clip comes before clickable so the ripple stays inside the 4dp rounded corners, and
        // padding comes after so the tap area includes it. Tapping needs a non-empty messages
        // list, since first() throws on an empty one. Only the first message's text is copied,
        // whatever else the list holds.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = { onCopy(messages.first().text) })
                .padding(4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Icon and label share the clickable row, so a tap on either one copies.
            Icon(
                painter = painterResource(com.garlero.resources.R.drawable.ic_copy),
                contentDescription = "copy",
                modifier = Modifier
                    .size(24.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = stringResource(id = com.ixnerex.localize.R.string.rec_text_result_screen_copy_text),
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        RetryButton(onRestart)
    }
}
