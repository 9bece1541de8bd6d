/*
 * Suspends while animating the scroll state to its maximum offset, read when run starts.
 */
package com.garlero.apphudbuy.oneproduct.layout

import androidx.compose.foundation.ScrollState

private class ScrollToEnd(private val scrollState: ScrollState) {
    suspend fun run() {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}
