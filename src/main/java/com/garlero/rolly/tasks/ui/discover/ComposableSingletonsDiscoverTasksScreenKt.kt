/*
 * Holds fixed composable lambdas for the discover tasks UI: a localized top-bar title, a back
 * arrow icon and sample preview content. previewSurface builds on previewContent, so both show the
 * same sample list.
 */
package com.garlero.rolly.tasks.ui.discover

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.garlero.rolly.tasks.data.fb.FBUserTask
import com.ixnerex.localize.R

// Static composable lambdas shared by the discover tasks screen and its preview.
object ComposableSingletonsDiscoverTasksScreenKt {
    internal val topBarTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.discover_tasks))
    }

    /**
     * The content description "Back" is a literal, unlike the title, which comes from string
     * resources.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
    }

    /**
     * Passes an empty lambda and three identical sample tasks, which all share the id "ID".
     */
    internal val previewContent: @Composable () -> Unit = {
        DiscoverTasksContent(
            {},
            PromptsListWrapper(
                listOf(
                    FBUserTask("ID", "Title", "Description", "Data"),
                    FBUserTask("ID", "Title", "Description", "Data"),
                    FBUserTask("ID", "Title", "Description", "Data")
                )
            )
        )
    }

    /**
     * Wraps the preview content in a Surface.
     */
    internal val previewSurface: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
