package com.garlero.apphudbuy.oneproduct.layout.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.apphud.sdk.Apphud
import com.apphud.sdk.domain.ApphudPaywall

// Сообщает Apphud о показе пейвола при входе в композицию и о закрытии при выходе из неё
@Composable
fun TrackBuyNowScreenShowClose(paywall: ApphudPaywall) {
    // The Unit key runs the effect once per entry into composition, so a new paywall argument does
    // not report another show.
    DisposableEffect(Unit) {
        Apphud.paywallShown(paywall)
        onDispose { Apphud.paywallClosed(paywall) }
    }
}
