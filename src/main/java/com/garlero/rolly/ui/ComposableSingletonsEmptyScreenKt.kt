/*
 * Keeps one composable lambda that shows EmptyScreen filling all available space, with a long
 * repeated sample text.
 */
package com.garlero.rolly.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

@Suppress("ktlint:standard:property-naming", "UNCHECKED_CAST")
internal object `ComposableSingletons$EmptyScreenKt` {
    /**
     * composableLambdaInstance wraps the body with a fixed key and tracked set to false. The cast
     * back to a plain composable function type is what the UNCHECKED_CAST suppression covers.
     */
    internal val `lambda$1076115890`: @Composable () -> Unit =
        composableLambdaInstance(
            1076115890,
            false,
            @Composable {
                EmptyScreen(
                    modifier = Modifier.fillMaxSize(),
                    text = "Long long long Long long long Long long long Long long long ",
                )
            },
        ) as @Composable () -> Unit
}
