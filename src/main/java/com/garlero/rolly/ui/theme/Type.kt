/*
 * Defines the app typography and a composable accessor that reads whichever Typography the
 * enclosing MaterialTheme provides. Only bodyLarge is overridden; the other Material 3 styles keep
 * their defaults.
 */
package com.garlero.rolly.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
)

/**
 * The typography of the current theme (RollyTheme installs [typography]).
 */
@Composable
fun RollyTypography(): Typography = MaterialTheme.typography
