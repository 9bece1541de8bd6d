/*
 * Keeps image-generation requests as rows and runs them. createTextToImage and createImageToImage
 * insert a row with the default Status(), and createImageToImage then stores the picked picture
 * under the new id. generate is called later with that id: it marks the row SENDING, runs the
 * request, saves the returned urls and downloads each one into a numbered file for the id. Row ids
 * tie the database rows to the files under rootFilesDir, so deleteMessage clears both.
 */
package com.garlero.stableai

import android.content.Context
import android.net.Uri
import android.util.Log
import com.garlero.openai.text.TextTranslator
import com.garlero.rolly.common.files.DownloadState
import com.garlero.rolly.common.files.FilesManager
import com.garlero.rolly.common.files.Image2ImageGenerationParams
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.Text2ImageGenerationParams
import com.garlero.stableai.db.SDChatDao
import com.garlero.stableai.db.entity.GenerationParams
import com.garlero.stableai.db.entity.RequestType
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.db.entity.SendingStatus
import com.garlero.stableai.db.entity.Status
import com.garlero.stableai.network.SDApi
import com.garlero.stableai.network.model.ImageStyle
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last

/**
 * Stores image requests in sd_chats.db and runs them: translate the prompt, ask the generator,
 * download the images next to the row id and mark the row DONE or ERROR.
 */
class SDRepo @Inject constructor(
    private val sdApi: SDApi,
    private val fileManager: FilesManager,
    private val chatDao: SDChatDao,
    private val textTranslator: TextTranslator,
    private val rootFilesDir: File,
    private val imageGenerator: ImageGenerator,
    private val context: Context
) {

    fun allMessages(): Flow<List<SDChatMessageEntity>> = chatDao.getAllMessages()

    fun searchMessages(text: String, requestType: RequestType = RequestType.TEXT): Flow<List<SDChatMessageEntity>> =
        chatDao.searchMessagesByText(requestType, text)

    fun getMessage(id: Int): Flow<SDChatMessageEntity?> = chatDao.getChatMessage(id)

    suspend fun getMessageSync(id: Int): SDChatMessageEntity? = chatDao.getChatMessageSync(id)

    fun getFile(messageId: Int): File =
        fileManager.getFileForGeneratedImage(messageId.toString(), rootFilesDir)

    fun getAvailableFiles(messageId: Int): List<File> =
        fileManager.getAvailableFilesForGeneratedImage(messageId.toString(), rootFilesDir)

    suspend fun deleteMessage(messageId: Int) {
        fileManager.deleteFilesForMessageId(messageId, rootFilesDir)
        chatDao.deleteMessage(messageId)
    }

    suspend fun complainMessage(messageId: Int) = chatDao.updateMessageComplain(messageId)

    /**
     * Stores a text request as SENDING and returns its id.
     */
    suspend fun createTextToImage(
        prompt: String,
        style: ImageStyle?,
        aspectRatio: Float,
        imageModelId: String?,
        imagePresetId: String?
    ): Int = insert(
        GenerationParams(
            requestType = RequestType.TEXT,
            originalText = prompt,
            style = style,
            aspectRatio = aspectRatio,
            imageModelId = imageModelId,
            imagePresetId = imagePresetId
        )
    )

    /**
     * Stores an image request as SENDING, copies the picked picture as its source file and returns
     * its id.
     */
    suspend fun createImageToImage(
        uri: Uri,
        prompt: String,
        strength: Float,
        style: ImageStyle?,
        aspectRatio: Float,
        imageModelId: String?,
        imagePresetId: String?
    ): Int {
        // The row is inserted before the picture is saved because the source file is named after
        // the id that the insert returns.
        val id = insert(
            GenerationParams(
                requestType = RequestType.IMAGE,
                originalText = prompt,
                steps = strength.toSteps(),
                imageStrength = strength,
                style = style,
                aspectRatio = aspectRatio,
                imageModelId = imageModelId,
                imagePresetId = imagePresetId
            )
        )
        // The picture is saved at SOURCE_SIZE by SOURCE_SIZE (1024 x 1024). generate reads it back
        // through getSourceFileForMessage with the same id string and rootFilesDir.
        fileManager.saveSourceFileForMessage(
            uri = uri,
            width = SOURCE_SIZE,
            height = SOURCE_SIZE,
            messageId = id.toString(),
            filesDir = rootFilesDir
        )
        return id
    }

    /**
     * insertChatMessage returns a Long row id, which is narrowed to Int. Status() starts the row
     * as SENDING with progress 0.
     */
    private suspend fun insert(params: GenerationParams): Int = chatDao.insertChatMessage(
        SDChatMessageEntity(
            sourceParams = params,
            createdDate = System.currentTimeMillis(),
            status = Status()
        )
    ).toInt()

    /**
     * Runs the stored request of this row and ends with the row DONE or ERROR. Old images of the
     * row are removed first, so a retry never shows the previous result. onStarted runs once the
     * row is SENDING.
     */
    suspend fun generate(messageId: Int, onStarted: () -> Unit = {}) {
        // An unknown id returns here without any status change, and onStarted is not called.
        val message = chatDao.getChatMessageSync(messageId) ?: return
        // Progress and status are reset first, so a retried ERROR row shows SENDING again.
        chatDao.updateMessageProgress(messageId, 0, SendingStatus.SENDING)
        onStarted()
        // done is the value of the try. It is true only when the download flow ends Finished, and
        // any other exception gives false.
        val done = try {
            val params = message.sourceParams
            // Without a translation the prompt is sent as written.
            val prompt = translate(params.originalText) ?: params.originalText
            // The row is rewritten only when the prompt differs from the stored translatedText. On
            // a first run translatedText is usually unset, so it is written. On a retry that gets
            // the same translation, the write is skipped.
            if (prompt != params.translatedText) {
                chatDao.insertChatMessage(
                    message.copy(
                        sourceParams = params.copy(translatedText = prompt),
                        status = Status()
                    )
                )
            }
            val urls = when (params.requestType) {
                RequestType.TEXT -> imageGenerator.generateImageFromText(
                    Text2ImageGenerationParams(
                        promt = prompt,
                        imageModelId = params.imageModelId,
                        imagePresetId = params.imagePresetId,
                        aspectRatio = params.aspectRatio,
                        numberOfImages = params.numberOfImages
                    )
                )

                // A missing imageStrength falls back to 0.35.
                RequestType.IMAGE -> imageGenerator.generateImageFromImage(
                    Image2ImageGenerationParams(
                        promt = prompt,
                        sourceImageFile = fileManager.getSourceFileForMessage(messageId.toString(), rootFilesDir),
                        maskFile = fileManager.getTransparentMaskFile(rootFilesDir),
                        imageModelId = params.imageModelId,
                        imagePresetId = params.imagePresetId,
                        imageStrength = params.imageStrength ?: 0.35f
                    )
                )
            }
            // The urls are stored joined by URL_SEPARATOR before downloading, so two urls a and b
            // are stored as "a,b".
            chatDao.updateMessageWithResultImages(messageId, urls.joinToString(URL_SEPARATOR))
            (0..20).forEach { part -> fileManager.getFileForGeneratedImage(messageId.toString(), rootFilesDir, part).delete() }
            // Each url's list index is also its file part number.
            val images = urls.mapIndexed { part, url ->
                FilesManager.DownloadImage(fileManager.getFileForGeneratedImage(messageId.toString(), rootFilesDir, part), url)
            }
            // last() waits for the flow to end, and only its final state decides the result.
            images.downloadOrError(fileManager).last() == DownloadState.Finished
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "generate: $messageId failed", e)
            false
        }
        // A finished row gets progress 100, while a failed one goes back to 0.
        if (done) {
            chatDao.updateMessageProgress(messageId, 100, SendingStatus.DONE)
        } else {
            chatDao.updateMessageProgress(messageId, 0, SendingStatus.ERROR)
        }
    }

    /**
     * Returns null when the translator gives null, blank text or throws, so the caller sends the
     * original text. Cancellation still propagates.
     */
    private suspend fun translate(text: String): String? = try {
        textTranslator.translateTextToEnglish(text)?.takeIf { it.isNotBlank() }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.w(TAG, "translate: ${e.message}")
        null
    }

    companion object {
        private const val TAG = "SDRepo"
        private const val SOURCE_SIZE = 1024
        /**
         * URL_SEPARATOR is public because readers of the stored url string have to split it with
         * the same separator.
         */
        const val URL_SEPARATOR = ","
    }
}
