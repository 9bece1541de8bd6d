/*
 * Compose helpers for a navigation drawer: a small red dot pinned to a box's top-end corner, and a
 * remembered flag recording whether the drawer was ever opened, persisted as a Context boolean
 * preference.
 */
package com.garlero.settings.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ixnerex.commonandroid.utils.readBoolean
import com.ixnerex.commonandroid.utils.saveBoolean

@Composable
fun BoxScope.UnreadDrawerDot(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .size(8.dp)
            .background(Color.Red, CircleShape)
            .align(Alignment.TopEnd)
    )
}

@Composable
fun rememberDrawerOpenPref(context: Context, scaffoldState: ScaffoldState) = remember {
    derivedStateOf {
        val key = "drawer_opened"
        val already = context.readBoolean(key, false)
        // Saves only on the first observed open; for example, a stored false with a closed drawer
        // yields false, and once true is stored, true is returned regardless.
        if (!already && scaffoldState.drawerState.isOpen) {
            context.saveBoolean(key, true)
            true
        } else already
    }
}
