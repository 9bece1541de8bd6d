/*
 * Defines the app's Material 3 button family: a bare clickable icon, a text button with an
 * optional icon, a square icon button, and the slot-based RollyButton that the other two delegate
 * to. The text and icon variants pass their modifier, click handler, enabled flag and
 * RollyButtonStyle to the slot overload, which maps the style to container and content colours and
 * fixes the height at 54dp. A preview composable shows each style in enabled and disabled states.
 */
package com.garlero.rolly.designsystem.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.designsystem.R
import com.garlero.rolly.designsystem.components.RollyButtonStyle.Primary
import com.garlero.rolly.designsystem.components.RollyButtonStyle.Secondary
import com.garlero.rolly.designsystem.components.RollyButtonStyle.Trertiary

/**
 * Modifier order matters: clip comes before clickable so the ripple stays circular, and padding
 * comes after clickable so the 4dp ring is part of the touch target. A null contentDescription
 * leaves the icon unlabelled for accessibility services.
 */
@Composable
fun IconButton(iconRes: Int, tint: Color = LocalContentColor.current, onClick: () -> Unit) {
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(4.dp),
        tint = tint
    )
}

/**
 * The icon is drawn only when iconPainter is non-null. With the default iconStart = false, the
 * icon follows the title; with true, it precedes it.
 */
@Composable
fun RollyButton(
    modifier: Modifier = Modifier,
    title: String = "",
    iconPainter: Painter? = null,
    iconStart: Boolean = false,
    enabled: Boolean = true,
    style: RollyButtonStyle = Primary,
    onClick: () -> Unit = {}
) {
    // Calls the slot overload with its default contentPadding, so only the style and enabled flag
    // affect colours.
    RollyButton(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        style = style,
    ) {
        // Leading placement gets 10dp of end padding, which becomes the gap between the icon and
        // the title.
        if (iconStart) {
            if (iconPainter != null) {
                Icon(painter = iconPainter, "", modifier = Modifier.padding(end = 10.dp))
            }
        }

        // Starts from headlineMedium and overrides only the size to 18sp, so the font family still
        // follows the theme.
        Text(
            text = title, fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.headlineMedium.copy(fontSize = 18.sp)
        )

        // Mirrors the leading branch, with start padding instead of end padding.
        if (iconStart.not()) {
            if (iconPainter != null) {
                Icon(painter = iconPainter, "", modifier = Modifier.padding(start = 10.dp))
            }
        }
    }
}

/**
 * The button is a 54dp square, because the caller's modifier gets size(54.dp) and the slot
 * overload adds height(54.dp).
 */
@Composable
fun RollyIconButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    style: RollyButtonStyle = Primary
) {
    // 8dp content padding replaces Material's wider default so the icon fits inside the 54dp
    // square.
    RollyButton(
        modifier = modifier.size(54.dp),
        onClick = onClick,
        enabled = enabled,
        style = style,
        contentPadding = PaddingValues(8.dp)
    ) {
        // The explicit tint overrides the button's content colour. Primary and Secondary both use
        // onPrimaryContainer.
        val color = when (style) {
            Primary -> MaterialTheme.colorScheme.onPrimaryContainer
            Secondary -> MaterialTheme.colorScheme.onPrimaryContainer
            Trertiary -> MaterialTheme.colorScheme.primary

        }
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = "copy Icon",
            tint = color
        )

    }
}


/**
 * Used directly for custom content, or through the title and icon wrappers above.
 */
@Composable
fun RollyButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    style: RollyButtonStyle = Primary,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit = {
    },
) {
    // This when is an expression over the enum, so adding a RollyButtonStyle value fails to
    // compile until every such when has a branch.
    val colors = when (style) {
        // Keeps Material's default container colour and changes only the content colour and the
        // disabled container.
        Primary -> ButtonDefaults.buttonColors(
            contentColor = MaterialTheme.colorScheme.onPrimary,
            disabledContainerColor = MaterialTheme.colorScheme.primaryContainer
        )

        // Sets no disabled colours, so the Material defaults apply when enabled is false.
        Secondary -> ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer
        )

        Trertiary -> ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
            contentColor = MaterialTheme.colorScheme.primary
        )
    }
    // height(54.dp) is chained after the caller's modifier. A 40dp corner radius is more than half
    // of 54dp, so the ends render fully rounded.
    Button(
        onClick = onClick, modifier = modifier
            .height(54.dp),
        enabled = enabled,
        shape = RoundedCornerShape(40.dp),
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}


/**
 * Renders every style in both enabled and disabled states for visual checks.
 */
@PreviewPixel
@Composable
fun buttonsPreview() {
    Surface {
        Column(
            modifier = Modifier.padding(all = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            RollyButton(
                title = "Button",
                iconPainter = painterResource(id = R.drawable.ic_arrow_right),
                iconStart = false
            )
            RollyButton(
                title = "Button",
                iconPainter = painterResource(id = R.drawable.ic_arrow_right),
                iconStart = false,
                enabled = false
            )
            RollyButton(
                title = "Button",
                style = Primary
            )
            RollyButton(
                title = "Button",
                enabled = false,
                style = Primary
            )
            RollyButton(
                title = "Button",
                enabled = true,
                style = Secondary
            )
            RollyButton(
                title = "Button",
                enabled = false,
                style = Secondary
            )
            // Shows each style's icon tint, ending with a disabled Trertiary button.
            RollyIconButton(iconRes = R.drawable.ic_arrow_right, style = Primary)
            RollyIconButton(iconRes = R.drawable.ic_arrow_right, style = Secondary)
            RollyIconButton(iconRes = R.drawable.ic_arrow_right, style = Trertiary)
            RollyIconButton(
                iconRes = R.drawable.ic_copy_icon,
                enabled = false,
                style = Trertiary
            )
        }
    }
}

/**
 * Primary is the filled main action, Secondary sits on the container colour, Trertiary is the
 * inverted variant.
 */
enum class RollyButtonStyle {
    Primary,
    Secondary,
    Trertiary
}
