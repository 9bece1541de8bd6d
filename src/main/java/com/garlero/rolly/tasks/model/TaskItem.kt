/*
 * Compose UI pieces for a task list: a header row with an icon and a title, a card for predefined
 * tasks built from resource ids in TaskItemData, and a card for user tasks built from plain
 * strings with an edit button in its top-right corner. Both cards build the same full-width,
 * rounded, primaryContainer modifier, and each becomes clickable only when an onClick lambda is
 * passed. Two previews render the header and both cards.
 */
package com.garlero.rolly.tasks.model

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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

const val userTaskCatId = 777777

@Composable
fun TaskItemHeader(data: TaskItemHeaderData) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(data.icon),
            contentDescription = "header icon",
            tint = MaterialTheme.colorScheme.onBackground
        )
        Spacer(Modifier.width(8.dp))
        Text(text = stringResource(data.title),
            color = MaterialTheme.colorScheme.onBackground)
    }
}

@Composable
fun PredefinedTaskItem(
    data: TaskItemData,
    onClick: (() -> Unit)? = null
) {
    // clip comes before background so the fill takes the rounded shape, and clickable is added
    // after clip so its ripple stays inside the corners.
    var clickModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colorScheme.primaryContainer)
    // With a null onClick no clickable modifier is added, so the card shows no ripple and takes no
    // taps.
    if (onClick != null) {
        clickModifier = clickModifier.clickable(onClick = onClick)
    }
    // Padding is applied after clickable, so the 16dp inset lies inside the touch area and the
    // whole card surface reacts to taps.
    Column(modifier = clickModifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon and its 6dp spacer appear only when iconResId is non-null; otherwise the
            // title starts at the left edge.
            data.iconResId?.let {
                Image(painterResource(it),
                    contentDescription = "icon")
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

@Composable
fun UserTaskItem(
    title: String,
    description: String,
    onClick: (() -> Unit)? = null,
    onEditClick: () -> Unit = {},
) {
    var clickModifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colorScheme.primaryContainer)
    if (onClick != null) {
        clickModifier = clickModifier.clickable(onClick = onClick)
    }
    // A Box is used so the edit button can overlay the text column; padding sits on the inner
    // Column, which leaves the button at the card's corner.
    Box(modifier = clickModifier) {
        Column(modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = title,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.height(4.dp))
            Text(
                text = description,
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp
            )
        }
        // onEditClick defaults to an empty lambda, so the button is always shown but does nothing
        // unless a handler is passed; its own click handling is separate from the card's onClick.
        IconButton(onClick = onEditClick, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(Icons.Default.Edit, contentDescription = stringResource(R.string.btn_edit))
        }
    }
}

@PreviewPixel
@Composable
private fun TaskItemHeaderPreview() {
    // framework drawable resource id
    TaskItemHeaderData(17301559, R.string.app_name_rolly).let { TaskItemHeader(it) }
}

@PreviewPixel
@Composable
private fun TaskItemPreview() {
    // Neither card gets an onClick here, so both render without click handling, 12dp apart.
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        PredefinedTaskItem(TaskSource.defTaskItemData)
        UserTaskItem("Title", "Description")
    }
}
