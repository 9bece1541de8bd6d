/*
 * Builds two theme wrappers from the palette in Color.kt, choosing dark or light by a flag that
 * defaults to the system setting. RollyTheme installs a Material 3 colour scheme, shapes and
 * typography, and then provides composition locals for chat items and resource loading.
 * Rolly2Theme installs only Material 2 colours.
 */
package com.garlero.rolly.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.rolly.chat.ui.components.LocalChatItemWebView
import com.garlero.rolly.ui.RollyLoadingScreen
import com.ixnerex.commonandroid.compose.LocalResourceLoadingLayout

private val DarkColorScheme = darkColorScheme(
    primary = PrimaryDark,
    onPrimary = OnPrimaryDark,
    primaryContainer = PrimaryContainerDark,
    onPrimaryContainer = OnPrimaryContainerDark,
    background = BackgroundDark,
    onBackground = OnBackgroundDark,
    surface = SurfaceDark,
    onSurface = OnSurfaceDark
)

private val LightColorScheme = lightColorScheme(
    primary = PrimaryLight,
    onPrimary = OnPrimaryLight,
    primaryContainer = PrimaryContainerLight,
    onPrimaryContainer = OnPrimaryContainerLight,
    background = BackgroundLight,
    onBackground = OnBackgroundLight,
    surface = SurfaceLight,
    onSurface = OnSurfaceLight
)

/**
 * Material 2 colour sets reuse the same constants for Rolly2Theme and carry no container colours,
 * because Material 2 has no container roles.
 */
private val DarkColors = darkColors(
    primary = PrimaryDark,
    background = BackgroundDark,
    surface = SurfaceDark,
    onPrimary = OnPrimaryDark,
    onBackground = OnBackgroundDark,
    onSurface = OnSurfaceDark
)

private val LightColor = lightColors(
    primary = PrimaryLight,
    background = BackgroundLight,
    surface = SurfaceLight,
    onPrimary = OnPrimaryLight,
    onBackground = OnBackgroundLight,
    onSurface = OnSurfaceLight
)

/**
 * Only extraSmall is overridden; every other shape size keeps the Material 3 default.
 */
val themeShapes = Shapes(
    extraSmall = RoundedCornerShape(8.dp),
)
@Composable
fun RollyTheme(
    darkTheme: Boolean = IsDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) {
        DarkColorScheme
    } else {
        LightColorScheme
    }
    MaterialTheme(
        colorScheme = colorScheme,
        shapes = themeShapes,
        typography = typography
    ) {
        // The provider sits inside MaterialTheme, so content and the loading layout both render
        // with this theme. LocalChatItemWebView is false for everything below it.
        CompositionLocalProvider(
            LocalChatItemWebView provides false,
            LocalResourceLoadingLayout provides {
                // This is a composable lambda, so the loading screen is composed only where a
                // consumer invokes it.
                RollyLoadingScreen(modifier = Modifier.fillMaxSize())
            }
        ) {
            content()
        }
    }
}

@Composable
fun Rolly2Theme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // The name is fully qualified because the imported MaterialTheme is the Material 3 one. Shapes
    // and typography keep Material 2 defaults here.
    androidx.compose.material.MaterialTheme (
        colors = if (darkTheme) DarkColors else LightColor,
        content = content,
    )
}
