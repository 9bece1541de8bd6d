/*
 * Provides top-level composable slot values: an empty placeholder and a download icon tinted with
 * the theme's `onPrimaryContainer` color.
 */
package com.garlero.rolly.image.ui.image.result

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garlero.resources.R

// Content slot that renders nothing.
val emptyContent: @Composable () -> Unit = {
}

/**
 * The tint is resolved at composition, so it follows the current theme.
 */
val downloadIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_download),
        contentDescription = "download icon",
        tint = MaterialTheme.colorScheme.onPrimaryContainer
    )
}
