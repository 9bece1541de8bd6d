/*
 * Wraps Material 3 TopAppBar in three variants, all on a transparent container with a navigation
 * icon button that calls onClose and an actions row at the end. The two SimpleTopAppBar overloads
 * differ only in whether a contentColor tints the icon and title. CenteredTitleTopBar adds a
 * large, bold, centered title. Each function only forwards its parameters to TopAppBar and keeps
 * no state.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Leaves the icon and title in the default colors from topAppBarColors, since only the container
 * color is overridden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopAppBar(modifier: Modifier = Modifier,
                    text: String = "",
                    icon: ImageVector = Icons.Filled.Close,
                    onClose: () -> Unit = {},
                    actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(
        title = { Text(text) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(imageVector = icon, contentDescription = "close Btn")
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent)
    )
}

/**
 * contentColor has no default, so a call that passes it resolves to this overload and a call that
 * omits it resolves to the one above.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleTopAppBar(modifier: Modifier = Modifier,
                    text: String = "",
                    icon: ImageVector = Icons.Filled.Close,
                    contentColor: Color,
                    onClose: () -> Unit = {},
                    actions: @Composable RowScope.() -> Unit = {}) {
    TopAppBar(
        title = { Text(text) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onClose) {
                // The tint is set on the Icon itself because the colors below override only the
                // container and the title.
                Icon(imageVector = icon, contentDescription = "close Btn", tint = contentColor)
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
            titleContentColor = contentColor
        )
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenteredTitleTopBar(
    title: String = "",
    icon: ImageVector = Icons.Filled.Close,
    onClose: () -> Unit = {},
    actions: (@Composable RowScope.() -> Unit)? = null
) {
    // A null actions argument becomes an empty row further down, so the null check only decides
    // the title padding.
    TopAppBar(
        title = {
            Row(
                modifier = if (actions == null)
                    Modifier
                        .fillMaxWidth()
                        .padding(end = 48.dp)
                else
                    Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Size and weight are fixed here, so callers cannot restyle the title.
                Text(
                    text = title,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(
                    imageVector = icon,
                    contentDescription = "close Btn"
                )
            }
        },
        actions = actions ?: {},
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent
        )
    )
}
