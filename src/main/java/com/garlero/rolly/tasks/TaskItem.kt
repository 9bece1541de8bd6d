/*
 * Draws the building blocks of a task list: a header row with a tinted icon beside a title, and a
 * rounded card with an optional icon, a bold title and a subtitle. Both composables turn their
 * data's resource ids into painters and strings while composing. The card responds to taps only
 * when a callback is passed. The two previews render one sample of each.
 */
package com.garlero.rolly.tasks

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.tasks.data.TaskSource
import com.ixnerex.localize.R

@Composable
internal fun TaskItemHeader(
    data: TaskItemHeaderData
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(data.icon),
            contentDescription = "header icon",
            tint = MaterialTheme.colorScheme.onBackground
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(data.title),
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}

@Composable
internal fun TaskItem(
    data: TaskItemData,
    onClick: (() -> Unit)? = null
) {
    // Order matters here: clip comes before background, so the fill takes the 16dp rounded shape.
    // Clickable comes after clip, so the press ripple stays inside the corners.
    var modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colorScheme.primaryContainer)
    // When onClick is null, no clickable is added, so the card shows no ripple and gets no click
    // semantics.
    if (onClick != null) {
        modifier = modifier.clickable(onClick = onClick)
    }
    // Padding is applied last, so it insets only the content. The whole card, padding included,
    // stays both tinted and tappable.
    modifier = modifier.padding(16.dp)
    Column(
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image and its 6dp gap are drawn only when iconResId is non-null. Otherwise the
            // title starts flush at the card's left edge.
            data.iconResId?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = "icon",
                )
                Spacer(Modifier.width(6.dp))
            }
            Text(
                text = stringResource(data.titleResId),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(data.subtitleResId),
            modifier = Modifier,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp
        )
    }
}

@PreviewPixel
@Composable
private fun TaskItemHeaderPreview() {
    TaskItemHeader(
        TaskItemHeaderData(
            android.R.drawable.ic_menu_camera,
            R.string.app_name_rolly
        )
    )
}

@PreviewPixel
@Composable
private fun TaskItemPreview() {
    // No onClick is passed, so this preview shows the non-clickable card.
    TaskItem(TaskSource.defTaskItemData)
}
