/*
 * Holds one shared delete icon composable, drawn from the resources module's bin drawable.
 */
package com.garlero.rolly.image.ui.text

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.garlero.resources.R

internal object ComposableSingletonsTextRecognResultScreenKt {
    /**
     * The second argument is the icon's content description, read aloud by screen readers.
     */
    internal val lambda_1: @Composable() () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_bin),
            "delete"
        )
    }
}
