/*
 * Forwards each color value emitted by a flow into the doodle state's current color.
 */
package com.ixnerex.commonandroid.ui.doodle

import com.garlero.engine.paint.compose.DoodleState
import kotlinx.coroutines.flow.FlowCollector

internal class DoodleColorCollector(private val state: DoodleState) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        state.color = value
    }

}
