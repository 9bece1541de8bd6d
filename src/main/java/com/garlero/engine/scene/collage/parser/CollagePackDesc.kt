/*
 * The top-level JSON shape: a pack name plus its collage items.
 */
package com.garlero.engine.scene.collage.parser

import kotlinx.serialization.Serializable

@Serializable
class CollagePackDesc(
    val name: String = "noname",
    val items: Array<CollageItemDesc>
)
