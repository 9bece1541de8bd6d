package com.garlero.rolly.designsystem

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview on a Pixel-sized device with the system UI, as the design system's previews are drawn.
 */
@Preview(device = Devices.PIXEL_4, showSystemUi = false, showBackground = true)
annotation class PreviewPixel
