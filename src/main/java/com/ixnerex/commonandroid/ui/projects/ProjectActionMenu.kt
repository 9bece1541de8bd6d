/*
 * Builds a dropdown menu of project actions: caller-supplied items first, then rename and delete
 * entries. ProjectActionDropDownMenu shows the menu while expanded is true and hands dismissal
 * back to the caller. Each entry is drawn by MenuItem, which pairs a drawable icon with localized
 * text resolved from resource ids and runs its click callback.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.ixnerex.commonandroid.R

@Composable
fun ProjectActionDropDownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(50.dp, -50.dp),
    onRename: () -> Unit = {},
    onDelete: () -> Unit = {},
    additionalMenuItems: @Composable () -> Unit = {}
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        offset = offset,

        ) {
        // Extra items are emitted before rename and delete, so they appear at the top of the menu.
        additionalMenuItems()
        // A click only calls onRename, because onDismissRequest is not invoked here, so closing
        // the menu is left to the caller.
        MenuItem(
            onClick = onRename,
            icon = R.drawable.ic_rename,
            text = com.ixnerex.localize.R.string.rename,
            contentDescription = "icon rename"
        )
        MenuItem(
            onClick = onDelete,
            icon = R.drawable.ic_delete,
            text = com.ixnerex.localize.R.string.delete,
            contentDescription = "icon delete"
        )
    }
}

/**
 * icon must be a drawable resource id and text a string resource id; both are resolved during
 * composition.
 */
@Composable
fun MenuItem(
    onClick: () -> Unit,
    icon: Int,
    text: Int,
    contentDescription: String,
) {
    DropdownMenuItem(
        onClick = onClick,
        contentPadding = PaddingValues(start = 16.dp, end = 60.dp)
    ) {
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(icon),
            contentDescription = contentDescription,
        )
        Spacer(Modifier.width(8.dp))
        Text(text = stringResource(text))
    }
}
