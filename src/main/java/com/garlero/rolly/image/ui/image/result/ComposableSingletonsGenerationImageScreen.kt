/*
 * Wraps a `GenerationImageScreen` call, using its default arguments, in a reusable composable
 * lambda.
 */
package com.garlero.rolly.image.ui.image.result

import androidx.compose.runtime.Composable

val generationImageScreenContent: @Composable () -> Unit = {
    GenerationImageScreen(  )
}
