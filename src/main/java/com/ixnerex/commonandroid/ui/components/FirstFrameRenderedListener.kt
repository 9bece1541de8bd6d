/*
 * Sets a shared Compose boolean to true when the player renders its first frame; nothing here sets
 * it back.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.runtime.MutableState
import androidx.media3.common.Player

class FirstFrameRenderedListener(private val firstFrameRendered: MutableState<Boolean>) : Player.Listener {
    override fun onRenderedFirstFrame() {
        firstFrameRendered.value = true
    }
}
