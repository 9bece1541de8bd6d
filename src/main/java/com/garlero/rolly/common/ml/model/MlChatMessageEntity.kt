package com.garlero.rolly.common.ml.model

import com.garlero.mlkit.db.entity.MlKitChatMessageEntity

/** The app's name for a row of the `mlkit` table. */
typealias MlChatMessageEntity = MlKitChatMessageEntity
