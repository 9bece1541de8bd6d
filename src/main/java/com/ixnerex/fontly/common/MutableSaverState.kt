/*
 * Keeps one value in Compose snapshot state, so readers recompose when it changes. The saver
 * stores only the raw value and wraps it in a new holder on restore.
 */
package com.ixnerex.fontly.common

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue

@Stable
class MutableSaverState<T : Any>(initial: T) {
    var value: T by mutableStateOf(initial)

    companion object {
        fun <T : Any> saver(): Saver<MutableSaverState<T>, *> =
            Saver(
                save = { it.value },
                restore = { MutableSaverState(initial = it) }
            )
    }
}
