package com.ixnerex.commonandroid.compose

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview on a Pixel-sized device with a background.
 */
@Preview(showBackground = true, device = Devices.PIXEL)
annotation class PreviewPixel
