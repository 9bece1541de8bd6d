/*
 * Exposes the system dark-mode setting as a composable theme query.
 */
package com.garlero.rolly.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

@Composable
fun IsDarkTheme(): Boolean {
    return isSystemInDarkTheme()
}
