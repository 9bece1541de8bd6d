/*
 * Holds two fixed composable icon lambdas: a close icon from this module and a help-center icon
 * from the shared common module, both tinted with the theme's onBackground color.
 */
package com.garlero.apphudbuy.shortbuy

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.garlero.apphudbuy.R

internal object ComposableSingletonsShortBuyNowKt {
    /**
     * MaterialTheme is read inside the lambda, so the tint follows whichever theme wraps the call
     * site.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    val lambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.ixnerex.commonandroid.R.drawable.ic_drawer_help_center),
            contentDescription = "",
            tint = MaterialTheme.colorScheme.onBackground
        )
    }
}
