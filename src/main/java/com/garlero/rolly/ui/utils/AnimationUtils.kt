/*
 * Compose helpers for animated changes. One turns a PaddingValues into a State whose top and
 * bottom padding glide to new values over 150 ms. Two public wrappers show or hide content with a
 * combined fade and vertical slide, and they differ only in the sign of the direction they pass to
 * the shared private builder.
 */
package com.garlero.rolly.ui.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

private const val DefaultDurationMillis = 150

/**
 * Only the top and bottom of the receiver are read, so the returned padding always has zero start
 * and end. Each side animates on its own.
 */
@Composable
fun PaddingValues.animatedVerticalPadding(): State<PaddingValues> {
    val animatedBottom = animateDpAsState(
        targetValue = calculateBottomPadding(),
        animationSpec = tween(DefaultDurationMillis),
        label = "bottomPadding"
    )
    val animatedTop = animateDpAsState(
        targetValue = calculateTopPadding(),
        animationSpec = tween(DefaultDurationMillis),
        label = "topPadding"
    )
    // The derived state reads both animated values, so a new PaddingValues is produced whenever
    // either one moves during its tween.
    return remember {
        derivedStateOf {
            PaddingValues(
                bottom = animatedBottom.value,
                top = animatedTop.value
            )
        }
    }
}

@Composable
fun AnimatedVisibilityDown(
    visible: Boolean,
    content: @Composable() AnimatedVisibilityScope.() -> Unit
) {
    AnimateVisibilityVertical(
        visible = visible,
        direction = 1,
        content = content
    )
}

@Composable
fun AnimatedVisibilityUp(
    visible: Boolean,
    content: @Composable() AnimatedVisibilityScope.() -> Unit
) {
    AnimateVisibilityVertical(
        visible = visible,
        direction = -1,
        content = content
    )
}

@Composable
private fun AnimateVisibilityVertical(
    visible: Boolean,
    modifier: Modifier = Modifier,
    direction: Int = 1,
    content: @Composable() AnimatedVisibilityScope.() -> Unit
) {
    val enter = fadeIn(
        animationSpec = tween(DefaultDurationMillis),
        initialAlpha = 0f
    ).plus(
        slideInVertically(
            animationSpec = tween(DefaultDurationMillis),
            initialOffsetY = remember(direction) { { it * direction / 2 } }
        )
    )
    val exit = fadeOut(
        animationSpec = tween(),
        targetAlpha = 0f
    ).plus(
        slideOutVertically(
            animationSpec = tween(DefaultDurationMillis),
            targetOffsetY = remember(direction) { { it * direction / 2 } }
        )
    )
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = enter,
        exit = exit,
        content = content
    )
}
