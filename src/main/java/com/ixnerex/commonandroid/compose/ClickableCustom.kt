/*
 * Wraps clickable in composed so that each element using the modifier remembers its own
 * interaction source; without the ripple, presses show no indication at all.
 */
package com.ixnerex.commonandroid.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * clickable with the ripple switched on or off.
 */
fun Modifier.clickableCustom(enableRipple: Boolean = false, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (enableRipple) ripple() else null,
        onClick = onClick
    )
}
