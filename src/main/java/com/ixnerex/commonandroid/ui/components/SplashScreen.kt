/*
 * Shows a full-screen splash with a centered logo and a branding image near the bottom, then calls
 * onSplashDone after the given delay in milliseconds. The timer starts once, when the composable
 * enters composition, so recomposition does not restart it.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SplashScreen(
            delay: Long = 1000L,
            @DrawableRes logoResId: Int,
            @DrawableRes brandingResId: Int,
            onSplashDone: () -> Unit
) {
    val scope = rememberCoroutineScope()

    LaunchedEffect(Unit) {
        // The timer coroutine runs in the remembered scope rather than the effect's own, so it is
        // cancelled only when this composable leaves composition.
        scope.launch {
            // The call resolves to the coroutine delay function with the Long parameter as its
            // argument; the default 1000L waits one second.
            delay(delay)
            onSplashDone()
        }
    }
    // Navigation bar padding keeps the bottom image clear of the system bar, so its 32dp gap is
    // measured from the bar's top edge.
    Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
    ) {
        Image(
                painter = painterResource(id = logoResId),
                contentDescription = "splash logo",
                modifier = Modifier.align(Alignment.Center)
        )

        Image(
                painter = painterResource(id = brandingResId),
                contentDescription = "splash branding",
                modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 32.dp)
        )
    }
}
