/*
 * Holds a story template's image, id, title, collage parameters and starred flag.
 */
package com.garlero.engine.model

data class StoryTemplateDataWrapper(
    val image: Int,
    val id: String = "",
    val title: String = "",
    val params: CollageParams,
    val isStarred: Boolean = false
)
