/*
 * Keeps fixed composable lambdas as properties of a singleton object, so callers can pass them as
 * content without building a new lambda each time. One draws a white menu icon from a shared
 * drawable, one renders a ProjectItem with placeholder arguments, and the other four draw nothing.
 */
package com.ixnerex.commonandroid.ui.projects

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.garlero.resources.R

object ComposableSingletonsProjectsGrid {
    public val menuIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_menu_more),
            contentDescription = "menu icon",
            tint = Color.White
        )
    }

    /**
     * Calls ProjectItem with a fixed title and with null, zero, empty or no-op values for every
     * other argument.
     */
    public val projectItemContent: @Composable () -> Unit = {
        ProjectItem(
            null,
            0,
            "",
            "title",
            null,
            {},
            {},
            {},
            {},
            null,
            isRound = false,
            modifier = null,
            thumbnailPath = null
        )
    }

    public val placeholderContent: @Composable () -> Unit = {

    }

    public val emptyContent: @Composable () -> Unit = {

    }

    /**
     * Takes an argument of any type and ignores it.
     */
    public val itemContent: @Composable (Any) -> Unit = {

    }

    public val spacerContent: @Composable () -> Unit = {

    }


}
