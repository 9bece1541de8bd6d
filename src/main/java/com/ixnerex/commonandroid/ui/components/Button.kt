/*
 * Defines Material button composables that each wrap a Material Button with fixed shape, padding
 * and colors around an icon or caller content. GradientButton paints its own fill by clipping to
 * the shape and drawing either one flat color or an angled linear gradient through
 * angledGradientBackground. It leaves the Button itself transparent so that drawn layer shows
 * through.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun TemplateItemButton(
    modifier: Modifier = Modifier,
    imgResId: Int,
    onClick: () -> Unit = {}
) {
    // The fixed 30 by 22 dp size is chained after the caller's modifier. Zero content padding lets
    // the 18 dp icon fit within the 22 dp height.
    Button(
        onClick = onClick,
        modifier = modifier
            .size(30.dp, 22.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.background.copy(alpha = 0.5f),
        ),
        contentPadding = PaddingValues(0.dp),
        shape = RoundedCornerShape(16.dp),
    ) {
        Icon(
            painter = painterResource(id = imgResId),
            contentDescription = "TemplateItemButton",
            modifier = Modifier.size(18.dp).padding(2.dp),
            tint = MaterialTheme.colors.onSurface
        )
    }
}

@Composable
fun TopCircleButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconResId: Int = android.R.drawable.ic_menu_preferences,
    buttonColors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Gray.copy(alpha = 0.6f)
    ),
    tintColor : Color = MaterialTheme.colors.primary,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    // All five elevation values are zero, so the circle casts no shadow in any state, pressed or
    // not.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = CircleShape,
        colors = buttonColors,
        contentPadding = PaddingValues(6.dp)
    ) {
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = "top button",
            tint = tintColor
            )
    }
}


@Composable
fun GradientButton(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit = {},
    gradientColors: List<Color>,
    enabled: Boolean = true,
    gradientDegrees: Float,
    content: @Composable RowScope.() -> Unit,
){
    val clipModifier = Modifier.clip(shape)
    // More than one color gives an angled gradient, and a single color gives a flat fill. An empty
    // list makes gradientColors[0] throw, so at least one color is required.
    val finalModifier =
        if (gradientColors.size > 1) {
            angledGradientBackground(clipModifier, gradientColors, gradientDegrees)
        } else {
            clipModifier.background(gradientColors[0])
        }

    // Only the gradient variant keeps the default Material shadow; the flat variant is drawn with
    // zero elevation.
    val elevation = if (gradientColors.size > 1)
        ButtonDefaults.elevation()
    else
        ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)

    // The clip-and-fill modifier is appended after the caller's modifier. The transparent
    // background lets that fill show, and when disabled a translucent white layer covers it
    // instead.
    Button(
        onClick = onClick,
        modifier = modifier.then(finalModifier),
        enabled = enabled,
        elevation = elevation,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            disabledBackgroundColor = Color.White.copy(alpha = 0.3f)
        ),
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Fills the background with a linear gradient running at degrees (0 = left to right, 90 = top to
 * bottom) across the whole box.
 */
fun angledGradientBackground(modifier: Modifier, colors: List<Color>, degrees: Float): Modifier =
    modifier.drawBehind {
        val radians = Math.toRadians(degrees.toDouble())
        val direction = Offset(cos(radians).toFloat(), sin(radians).toFloat())
        // Half the box's extent projected onto the direction, so the gradient starts and ends
        // exactly on the box edges. For example, a 100 by 100 box at 45 degrees gives direction
        // (0.707, 0.707) and half 70.7, so the gradient runs from corner (0, 0) to corner (100,
        // 100).
        val half = (abs(size.width * direction.x) + abs(size.height * direction.y)) / 2
        drawRect(Brush.linearGradient(colors, center - direction * half, center + direction * half))
    }
