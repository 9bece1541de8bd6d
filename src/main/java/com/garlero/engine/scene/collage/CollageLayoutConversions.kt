/*
 * Converts collage layouts to and from their stored form. A pack layout is stored as type
 * collagePack with data "packName:id", and reading it back looks up the pack by name in the
 * provider. Missing, malformed or unknown input falls back to VERTICAL.
 */
@file:JvmName("CollageLayoutSerializableKt")

package com.garlero.engine.scene.collage

import com.garlero.engine.scene.collage.provider.CollageCollectionsProvider

fun CollageLayout.toSerializable(): CollageLayoutSerializable {
    return when (this) {
        is CollageLayout.COLLAGE_PACK -> {
            CollageLayoutSerializable(
                type = "collagePack",
                data = "${collagePack.name}:$id"
            )
        }

        CollageLayout.NO_LAYOUT -> CollageLayoutSerializable("noLayout")
        else -> CollageLayoutSerializable("unknown")
    }
}

fun CollageLayoutSerializable.toLayout(provider: CollageCollectionsProvider): CollageLayout {
    return when (type) {
        "collagePack" -> {
            val parts = data?.split(":") ?: return CollageLayout.VERTICAL
            // A pack name that contains a colon splits into more than two parts and is rejected
            // here.
            if (parts.size != 2) return CollageLayout.VERTICAL

            val packName = parts[0]
            // A non-numeric id becomes 0, so "Grid:x" gives pack Grid with id 0.
            val packId = parts[1].toIntOrNull() ?: 0

            val pack = provider.packList.find { it.name == packName }
            pack?.let { CollageLayout.COLLAGE_PACK(it, packId) } ?: CollageLayout.VERTICAL
        }

        "noLayout" -> CollageLayout.NO_LAYOUT
        else -> CollageLayout.VERTICAL
    }
}
