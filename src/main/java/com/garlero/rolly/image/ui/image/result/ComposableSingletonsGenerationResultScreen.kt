/*
 * Stores composable lambdas as top-level values: three icons drawn from shared drawable resources,
 * each tinted with the theme's `onPrimaryContainer` color, plus a result screen invocation.
 */
package com.garlero.rolly.image.ui.image.result

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garlero.resources.R

/**
 * The tint is read from `MaterialTheme` when the icon is composed, so it follows the active color
 * scheme.
 */
val copyIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_copy),
        contentDescription = "copy Icon",
        tint = MaterialTheme.colorScheme.onPrimaryContainer
    )
}

val deleteIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_bin),
        contentDescription = "delete  Icon",
        tint = MaterialTheme.colorScheme.onPrimaryContainer
    )
}

val warningIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_warning),
        contentDescription = "warning Icon",
        tint = MaterialTheme.colorScheme.onPrimaryContainer
    )
}

/**
 * Passes a fixed ratio of 0.6f rather than taking one from a caller.
 */
val generationResultScreenContent: @Composable () -> Unit = {
    GenerationResultScreen( ratio = 0.6f )
}
