/*
 * Renders one history entry as a rounded, clickable card holding a small time label, an optional
 * image area and an optional title of up to two lines. The image area is composed only when
 * imageUri is non-null. Its shape and scaling follow the Boolean read from LocalChatItemWebView,
 * and isReported swaps the image for a warning icon. A private preview stacks several cards with
 * different mixes of image, title and report flag.
 */
package com.garlero.rolly.history

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.resources.R
import com.garlero.rolly.chat.ui.components.LocalChatItemWebView
import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.ui.ImagePreview

@Composable
fun HistoryItem(
    modifier: Modifier = Modifier,
    timeStr: String,
    title: String,
    imageUri: Uri? = null,
    isReported: Boolean = false,
    onClick: () -> Unit = { },
) {
    // Modifier order matters here: clip comes before background and clickable, so the fill and the
    // click ripple stay inside the 12dp rounded corners. Padding comes last, so the 16dp inset
    // lies inside the clickable area rather than around it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.primaryContainer)
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        Text(
            text = timeStr,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
        )
        // When imageUri is null, neither the spacer nor the image box is composed, so the card
        // holds only the time and the title.
        if (imageUri != null) {
            Spacer(modifier = Modifier.height(8.dp))
            // This value is read here to choose the box modifier and read again below to choose
            // the content scale, so both follow the same composition-local value.
            val isVeryTall = LocalChatItemWebView.current
            Box(
                modifier = if (isVeryTall) {
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = 100.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.onSurface)
                } else {
                    Modifier
                        .size(100.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.onSurface)
                },
            ) {
                // A reported entry never composes ImagePreview. Instead, the icon is centered in
                // the same box, so the card keeps its image-area size either way.
                if (isReported) {
                    Icon(
                        painter = painterResource(R.drawable.ic_warning),
                        contentDescription = "Reported",
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.Center),
                        tint = MaterialTheme.colorScheme.onBackground,
                    )
                } else {
                    ImagePreview(
                        modifier = Modifier
                            .fillMaxSize(),
                        uri = imageUri,
                        contentScale = if (LocalChatItemWebView.current) ContentScale.Fit else ContentScale.Crop,
                        false,
                    )
                }
            }
        }
        // isNotBlank skips empty or whitespace-only titles, so a title of " " adds neither the
        // spacer nor the text.
        if(title.isNotBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

@PreviewPixel
@Composable
private fun HistoryItemPreview() {
    Surface {
        // IntrinsicSize.Max sizes the column to its widest card, so each card's fillMaxWidth
        // matches that width instead of stretching across the whole preview.
        Column(
            modifier = Modifier.padding(8.dp).width(IntrinsicSize.Max),
        ) {
            HistoryItem(
                timeStr = "Yesterday",
                title = "We could send an emotion event.",
            )
            Spacer(modifier = Modifier.height(4.dp))
            HistoryItem(
                timeStr = "Yesterday",
                title = "We could send an emotion event.",
                imageUri = Uri.parse(""),
            )

            HistoryItem(
                timeStr = "Yesterday",
                title = "",
                imageUri = Uri.parse(""),
            )

            Spacer(modifier = Modifier.height(8.dp))

            HistoryItem(
                timeStr = "TODAY",
                title = "We could send an emotion event.",
                imageUri = Uri.parse(""),
            )

            Spacer(modifier = Modifier.height(4.dp))

            HistoryItem(
                timeStr = "Yesterday",
                title = "We could send an emotion event.",
                imageUri = Uri.parse(""),
                isReported = true,
            )
        }
    }
}
