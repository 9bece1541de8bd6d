package com.garlero.imagecrop

import androidx.compose.ui.unit.dp

/** Line width and dash lengths of the crop grid. */
object GridParams {
    val gridStrokeWidth = 1.dp
    val gridDashStep1 = 4.dp
    val gridDashStep2 = 4.dp
}
