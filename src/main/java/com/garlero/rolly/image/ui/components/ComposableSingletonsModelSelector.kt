/*
 * Sample composables for ImageModelSelector built from fixed arguments: three string models with
 * "Model 1" given first, an identity lambda and an empty callback.
 */
package com.garlero.rolly.image.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlero.resources.R

// Sample selector with three models, each shown with the same logo
internal val modelSelectorSampleContent: @Composable () -> Unit = {
    ImageModelSelector(
        Modifier.padding(16.dp),
        "Model 1",
        listOf("Model 1", "Model 2", "Model 3"),
        false,
        { it },
        { R.drawable.ic_boomerang },
        { }
    )
}

/**
 * Places the sample inside a Surface, which supplies its background and content color.
 */
internal val modelSelectorSample: @Composable () -> Unit = {
    Surface(content = modelSelectorSampleContent)
}
