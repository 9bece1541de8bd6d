@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.garlero.rolly.designsystem.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel

/**
 * Top app bar with a title, a navigation icon and a set of actions for the user.
 *
 * @param modifier Optional [Modifier] for this TopAppBar.
 * @param text TopAppBar title
 * @param titleColor Color of the title text.
 * @param icon Icon shown as the navigation icon.
 * @param onNavigationIcon Callback to invoke when the navigation icon is pressed.
 * @param actions The actions displayed at the end of the top app bar.
 */
@Composable
fun SimpleTopAppBar(
    modifier: Modifier = Modifier,
    text: String = "",
    titleColor: Color = MaterialTheme.colorScheme.primary,
    icon: ImageVector = Icons.Filled.Close,
    onNavigationIcon: () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    // The container is transparent, so whatever lies behind the bar shows through. The title keeps
    // its own size and weight, and its color defaults to the theme's primary.
    TopAppBar(
        title = {
            Text(
                text = text,
                color = titleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onNavigationIcon
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = "close Btn"
                )
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
        )
    )
}



/**
 * No modifier is taken here, so the bar always uses the default Modifier. The title has no
 * explicit color, so it takes the content color TopAppBar provides for its title.
 */
@Composable
fun CenteredTitleTopBar(
    title: String = "",
    icon: ImageVector = Icons.Filled.Close,
    onNavigationIcon: () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit) = {},
){
    CustomTitleTopBar(
        titleContent = {
            Text(
                text = title,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold
            )
        },
        navigationIcon = icon,
        onNavigationIcon = onNavigationIcon,
        actions = actions
    )
}

/**
 * Title content runs inside a RowScope, so callers can place several items and use weight or align
 * on them.
 */
@Composable
fun CustomTitleTopBar(
    modifier: Modifier = Modifier,
    titleContent: @Composable RowScope.() -> Unit,
    navigationIcon: ImageVector = Icons.Filled.Close,
    onNavigationIcon: () -> Unit = {},
    actions: @Composable (RowScope.() -> Unit) = {},
) {
    TopAppBar(
        title = {
            // Title content centered across the full bar width
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top){
                // The Row fills only the title slot between the navigation icon and the actions.
                // The title is centered on the bar only when both sides are equally wide.
                titleContent()
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(
                onClick = onNavigationIcon
            ) {
                Icon(
                    imageVector = navigationIcon,
                    contentDescription = "close Btn"
                )
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
        )
    )
}


@PreviewPixel
@Composable
fun PreviewSimpleTopAppBar() {
    Surface {
    }
}
