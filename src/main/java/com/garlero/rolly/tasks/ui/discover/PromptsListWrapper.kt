/*
 * Wraps the prompt list that DiscoverTasksVM filters and exposes.
 */
package com.garlero.rolly.tasks.ui.discover

import com.garlero.rolly.tasks.data.fb.FBUserTask

data class PromptsListWrapper(
    val prompts: List<FBUserTask>

)
