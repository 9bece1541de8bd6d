/*
 * One collage entry: a numeric id, a display name and the root layout tree.
 */
package com.garlero.engine.scene.collage.parser

import kotlinx.serialization.Serializable

@Serializable
class CollageItemDesc(
    val id: Int,
    val name: String = "noname",
    val node: CollageLayoutDescriptor
)
