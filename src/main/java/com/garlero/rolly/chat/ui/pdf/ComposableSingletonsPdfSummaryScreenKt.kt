/*
 * Holds a shared composable for row content showing the localized choose-PDF label.
 */
package com.garlero.rolly.chat.ui.pdf

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixnerex.localize.R

internal object ComposableSingletonsPdfSummaryScreenKt {
    /**
     * The RowScope receiver lets it fill a button's content slot.
     */
    internal val lambda_1: @Composable() (RowScope.() -> Unit) = {
        Text(stringResource(R.string.pdf_summary_button_choose_pdf))
    }
}
