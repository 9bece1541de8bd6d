/*
 * Runs on-device ML Kit text recognition on images, stores each result as a chat message through
 * MlKitChatDao, and keeps the source image under rootFilesDir named by the message id. The two
 * recognize overloads work in different orders. The Uri version recognizes first and creates a row
 * only when it gets a result back. The Bitmap version inserts an empty row to get an id, saves the
 * bitmap, and then writes the text into that row. Reads return DAO flows directly, and deletes run
 * on a private IO scope that removes the row and then its files.
 */
package com.garlero.mlkit

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.garlero.mlkit.db.MlKitChatDao
import com.garlero.mlkit.db.entity.MlKitChatMessageEntity
import com.garlero.rolly.common.files.FilesManager
import com.garlero.rolly.common.ml.MlKitRepo
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

private const val TAG = "MlKitRepo"

@Singleton
class MlKitRepoImpl @Inject constructor(
    private val fileManager: FilesManager,
    private val mlKitDao: MlKitChatDao,
    internal val rootFilesDir: File
) : MlKitRepo {
    /**
     * Scope for background work that the caller does not wait for, here directory creation and
     * message deletion.
     */
    private val repoScope = CoroutineScope(Job() + Dispatchers.IO)

    companion object {
        // Values for the option argument of recognize; any other value uses the default Latin
        // recognizer.
        const val RECOGN_OPTION_DEFAULT = 0
        const val RECOGN_OPTION_CHINESE = 1
        const val RECOGN_OPTION_DEVANAGARI = 2
        const val RECOGN_OPTION_JAPANESE = 3
        const val RECOGN_OPTION_KOREAN = 4
    }

    /**
     * Creates rootFilesDir in the background; mkdir creates only the last directory, so its parent
     * must already exist.
     */
    init {
        repoScope.launch {
            withContext(Dispatchers.IO) {
                if (!rootFilesDir.exists()) {
                    rootFilesDir.mkdir()
                }
            }
        }
    }

    /**
     * Returns -1 when recognizeText yields null, which happens only on an IOException during
     * recognition. An IOException from fromFilePath reaches the caller. A failed recognition
     * yields an empty string, so a message is still created. The source file is copied after the
     * insert because its name comes from the new id.
     */
    override suspend fun recognize(context: Context, uri: Uri, option: Int): Int {
        val image = InputImage.fromFilePath(context, uri)
        val result = recognizeText(context, image, option) ?: return -1
        val msgId = saveMessage(result)
        fileManager.saveSourceFileForMessage(uri, messageId = msgId.toString(), filesDir = rootFilesDir)
        return msgId
    }

    override suspend fun recognize(context: Context, bitmap: Bitmap, option: Int): Int {
        val msgId = saveMessage("")//insert empty message content for the db to have an assigned messageId
        fileManager.saveSourceBitmapForMessage(bitmap, messageId = msgId.toString(), filesDir = rootFilesDir)//save the original bitmap right away
        // Rotation 0 tells ML Kit that the bitmap is already upright.
        val image = InputImage.fromBitmap(bitmap, 0)
        // Turns null into an empty string so the row is still updated and the id is still
        // returned.
        val result = recognizeText(context, image, option) ?: ""
        saveMessage(result, msgId) // update created message with recognized text
        return msgId
    }

    /**
     * Turns ML Kit's callback-based Task into a suspending call: callbackFlow emits one value, the
     * recognized text or an empty string on failure, and first() returns it. The result is null
     * only when an IOException is caught.
     */
    private suspend fun recognizeText(context: Context, inputImage: InputImage, option: Int): String? {
        return withContext(Dispatchers.IO) {
            try {
                callbackFlow {
                    // Creates a new recognizer client on every call; awaitClose closes it again.
                    val recognizer = when (option) {
                        RECOGN_OPTION_CHINESE -> TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
                        RECOGN_OPTION_DEVANAGARI -> TextRecognition.getClient(DevanagariTextRecognizerOptions.Builder().build())
                        RECOGN_OPTION_JAPANESE -> TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
                        RECOGN_OPTION_KOREAN -> TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
                        else -> TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                    }
                    recognizer.process(inputImage)
                        .addOnSuccessListener { visionText ->
                            Log.d(TAG, "recognizeText: success")
                            trySend(visionText.text)
                            // Closing after the single send ends the flow, so first() completes
                            // and awaitClose runs.
                            close()
                        }.addOnFailureListener { e ->
                            Log.d(TAG, "recognizeText: error = $e")
                            // A failure becomes an empty string rather than null, so callers store
                            // an empty message instead of getting -1.
                            trySend("")
                            close()
                        }
                    // Keeps the producer suspended until a listener fires, then releases the
                    // recognizer whether the flow closes or first() cancels it.
                    awaitClose { recognizer.close() }
                }.first()
            } catch (io: IOException) {
                io.printStackTrace()
                null
            }
        }
    }

    override fun allMessages(): Flow<List<MlKitChatMessageEntity>> {
        return mlKitDao.getAllMessages()
    }

    override fun searchMessagesByText(text: String): Flow<List<MlKitChatMessageEntity>> {
        return mlKitDao.searchMessagesByText(text)
    }

    /**
     * Only resolves the path through FilesManager; this method does not check that the file
     * exists.
     */
    override fun getFile(messageId: Int): File {
        return fileManager.getSourceFileForMessage(messageId.toString(), rootFilesDir)
    }

    override fun getMessageById(id: Int): Flow<MlKitChatMessageEntity?> {
        return mlKitDao.getChatMessage(id)
    }

    /**
     * Passing messageId makes the insert target that existing row; without it the id is left to
     * the entity's default. In both cases createdDate is set to the current time, and the DAO's
     * insert result, converted to Int, becomes the message id.
     */
    private suspend fun saveMessage(recognizedText: String, messageId: Int? = null): Int {
        val message = if (messageId != null) {
            MlKitChatMessageEntity(
                id = messageId,
                createdDate = System.currentTimeMillis(),
                text = recognizedText,
            )
        } else {
            MlKitChatMessageEntity(
                createdDate = System.currentTimeMillis(),
                text = recognizedText,
            )
        }
        return mlKitDao.insertChatMessage(message).toInt()
    }

    /**
     * Returns at once; the row and then its files are deleted later on repoScope, so callers
     * cannot wait for the deletion to finish.
     */
    override fun deleteMessage(messageId: Int) {
        repoScope.launch {
            mlKitDao.deleteMessage(messageId)
            fileManager.deleteFilesForMessageId(messageId, rootFilesDir)
        }
    }
}
