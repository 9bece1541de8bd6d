/*
 * Stores a sticker's type as a string under the "type" metadata key and reads it back. A missing
 * value reads as LOGO, and an unknown string reads as STATIC.
 */
package com.garlero.engine.scene.sticker

fun StageSticker.setType(type: StickerType) {
    metaData["type"] = when (type) {
        StickerType.LOGO -> "logo"
        StickerType.STATIC -> "static"
        StickerType.MEDIA -> "media"
        StickerType.DOODLE -> "doodle"
    }
}

fun StageSticker.getType(): StickerType {
    return when (metaData["type"]) {
        null, "logo" -> StickerType.LOGO
        "doodle" -> StickerType.DOODLE
        "media" -> StickerType.MEDIA
        else -> StickerType.STATIC
    }
}
