/*
 * Renders a bold 18sp button label inside a row, picking its text from two flags and its color
 * from the theme's onPrimary.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ixnerex.localize.R

private class ButtonTextLambda(
    private val isTrialAvailable: Boolean,
    private val buyNowTryForFreeTextOnButtonEnabled: Boolean
) {
    @Composable
    fun RowScope.invoke() {
        Text(
            text = stringResource(if (isTrialAvailable && buyNowTryForFreeTextOnButtonEnabled) R.string.iap_start_trial_template_new else R.string.btn_continue),
            color = MaterialTheme.colors.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
