/*
 * Fixed ARGB colour constants for a dark palette and a light palette, each pairing a role with its
 * on-role colour. Theme.kt maps them into Material 3 schemes and Material 2 colour sets.
 */
package com.garlero.rolly.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryDark = Color(0xFF93F745)
/**
 * The dark on-primary, background and surface share one value, so text on the primary colour
 * matches the backdrop.
 */
val OnPrimaryDark = Color(0xFF202225)
val BackgroundDark = Color(0xFF202225)
val OnBackgroundDark = Color(0xFFFFFFFF)
val SurfaceDark = Color(0xFF202225)
val OnSurfaceDark = Color(0xFF8F9092)
val PrimaryContainerDark = Color(0xFF303337)
val OnPrimaryContainerDark = Color(0xFFFFFFFF)

val PrimaryLight = Color(0xFF51C047)
val OnPrimaryLight = Color(0xFFFFFFFF)
val BackgroundLight = Color(0xFFFFFFFF)
val OnBackgroundLight = Color(0xFF202225)
val SurfaceLight = Color(0xFFFFFFFF)
val OnSurfaceLight = Color(0xFF8F9092)
val PrimaryContainerLight = Color(0xFFF2F2F2)
val OnPrimaryContainerLight = Color(0xFF202225)

val White50 = Color(0x80FFFFFF)
val Yellow = Color(0xFFFFEC40)

/** Dark backdrop of the paywall. */
val dark1 = BackgroundDark
