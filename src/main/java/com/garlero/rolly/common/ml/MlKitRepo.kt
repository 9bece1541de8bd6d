package com.garlero.rolly.common.ml

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.garlero.rolly.common.ml.model.MlChatMessageEntity
import java.io.File
import kotlinx.coroutines.flow.Flow

/**
 * Text recognition results kept in the `mlkit` table, with the source picture of each under its id.
 * Implemented by com.garlero.mlkit.MlKitRepoImpl.
 */
interface MlKitRepo {
    suspend fun recognize(context: Context, uri: Uri, option: Int): Int

    suspend fun recognize(context: Context, bitmap: Bitmap, option: Int): Int

    fun allMessages(): Flow<List<MlChatMessageEntity>>

    fun searchMessagesByText(text: String): Flow<List<MlChatMessageEntity>>

    fun getFile(messageId: Int): File

    fun getMessageById(id: Int): Flow<MlChatMessageEntity?>

    fun deleteMessage(messageId: Int)
}
