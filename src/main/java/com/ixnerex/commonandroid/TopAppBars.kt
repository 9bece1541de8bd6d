/*
 * Builds two flat, transparent Material top app bars that share a leading icon button wired to
 * onClose. SimpleTopAppBar shows the title as plain text. CenteredTitleTopBar puts a bold 17 sp
 * title in a full-width Row centered horizontally. When the caller leaves actions at its default,
 * that Row gets 80 dp of end padding so the title still looks centered across the bar despite the
 * leading icon. The check compares the actions lambda by identity with a private empty constant,
 * so only the untouched default triggers the padding.
 */
package com.ixnerex.commonandroid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * An empty row-scoped composable, so invoking it emits nothing.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {}

internal val lambda2: @Composable RowScope.() -> Unit = {}

@Composable
fun SimpleTopAppBar(
    modifier: Modifier = Modifier,
    text: String = "",
    icon: ImageVector = Icons.Filled.Close,
    onClose: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = { Text(text) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onClose) {
                // The content description stays "close Btn" even when a different icon is passed.
                Icon(icon, "close Btn")
            }
        },
        actions = actions,
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    )
}

/**
 * Sentinel for the identity check below: an empty lambda written by the caller is a different
 * instance, so it gets no padding.
 */
private val EmptyActions: @Composable (RowScope.() -> Unit) = {}

@Composable
fun CenteredTitleTopBar(
    title: String = "",
    icon: ImageVector = Icons.Filled.Close,
    onClose: () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit) = EmptyActions,
) {
    TopAppBar(
        title = {
            Row(
                Modifier
                    .fillMaxWidth()
                    .run {
                        // Reference equality (===) is used here, so only the exact default
                        // instance matches.
                        if (actions === EmptyActions) {
                            // actions 가 전달되지 않아서 EmptyActions 가 기본으로 설정되어진 경우
                            // button 이 안보여지는 대신 80 dp 만큼 padding 을 주어서 center 위치가 맞게 한다.
                            padding(end = 80.dp)
                        } else {
                            this
                        }
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    title,
                    fontWeight = FontWeight.Bold,
                    fontSize = 17.sp
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onClose) {
                Icon(icon, "close Btn")
            }
        },
        actions = actions,
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
    )

}
