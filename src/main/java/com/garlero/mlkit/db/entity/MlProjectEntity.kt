/*
 * Pairs a recognized-text message with its stored source file.
 */
package com.garlero.mlkit.db.entity

import java.io.File

data class MlProjectEntity(val msg: MlKitChatMessageEntity, val file: File)
