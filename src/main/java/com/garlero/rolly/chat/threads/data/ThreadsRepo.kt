/*
 * Runs a PDF summary from start to finish against the Assistants endpoints and mirrors it in the
 * local threads database. summarizePdf copies the picked file into app storage and uploads that
 * copy. It then opens a server thread, records a ThreadEntity and a hidden placeholder user
 * message, and posts the prompt with the file attached. Last, it polls the run until the run stops
 * and stores the assistant's replies. These steps must run in this order because each one needs
 * the id that the one before it returned. The other methods expose the stored threads and messages
 * to the screen as Flows or as one-shot lists.
 */
package com.garlero.rolly.chat.threads.data

import android.content.Context
import android.net.Uri
import com.aallam.openai.api.BetaOpenAI
import com.aallam.openai.api.assistant.AssistantId
import com.aallam.openai.api.core.Role as ApiRole
import com.aallam.openai.api.core.Status
import com.aallam.openai.api.file.FileSource
import com.aallam.openai.api.file.FileUpload
import com.aallam.openai.api.file.Purpose
import com.aallam.openai.api.message.Attachment
import com.aallam.openai.api.message.MessageContent
import com.aallam.openai.api.message.MessageRequest
import com.aallam.openai.api.run.RunRequest
import com.aallam.openai.api.thread.ThreadId
import com.garlero.openai.network.OpenAIWrapper
import com.garlero.rolly.chat.oldchat.data.db.entity.Role
import com.garlero.rolly.chat.oldchat.data.db.entity.SendingStatus
import com.garlero.rolly.chat.threads.data.db.ThreadsDao
import com.garlero.rolly.chat.threads.data.db.entity.ThreadBaseFeature
import com.garlero.rolly.chat.threads.data.db.entity.ThreadEntity
import com.garlero.rolly.chat.threads.data.db.entity.ThreadMessageEntity
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import okio.source
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Public so that the copy and the upload both label the file with the same type.
 */
const val PDF_MIME_TYPE = "application/pdf"

/** The assistant of the proxy that summarizes files. */
private const val PDF_SUMMARY_ASSISTANT_ID = "asst_pdf_summary"
private const val PDF_SUMMARY_PROMPT = "Summarize the attached PDF file."
/**
 * With 1000 ms between polls and at most 120 polls, a run gets about 120 seconds plus request time
 * before summarizePdf gives up.
 */
private const val RUN_POLL_INTERVAL_MS = 1000L
private const val RUN_POLL_ATTEMPTS = 120

/**
 * PDF summaries through the OpenAI Assistants endpoints (files, threads, messages, runs); the
 * threads and their messages are kept in threads.db.
 */
@OptIn(BetaOpenAI::class)
@Singleton
class ThreadsRepo @Inject constructor(
    private val openAIWrapper: OpenAIWrapper,
    @ApplicationContext private val context: Context,
    private val threadsDao: ThreadsDao,
    private val threadsFileManager: ThreadsFileManager,
) {
    /**
     * Lists only threads stored with the PDF_SUMMARIZE feature, so threads with other features
     * never show up here.
     */
    fun getAllChats(): Flow<List<ThreadEntity>> = threadsDao.getAllChatsByFeature(ThreadBaseFeature.PDF_SUMMARIZE)

    /**
     * The DAO orders these rows by createdDate and re-emits them whenever the table changes.
     */
    fun getAllMessagesForChat(threadId: String): Flow<List<ThreadMessageEntity>> =
        threadsDao.getAllMessagesForChat(threadId)

    suspend fun getAllMessagesForChatSync(threadId: String): List<ThreadMessageEntity> =
        threadsDao.getAllMessagesForChatSync(threadId)

    suspend fun getThreadById(threadId: String): ThreadEntity? = threadsDao.getThreadById(threadId)

    fun fileName(uri: Uri): String = threadsFileManager.displayName(uri)

    fun fileSize(uri: Uri): Long = threadsFileManager.size(uri)

    /**
     * Uploads the PDF, asks the summary assistant about it in a new thread and stores the answer.
     * Returns the thread id. onStatus follows the steps.
     */
    suspend fun summarizePdf(uri: Uri, onStatus: (ThreadMessageProcessingStatus) -> Unit): String {
        // The status is reported before the copy so the screen reacts at once. copyToLocal runs on
        // the IO dispatcher and prefixes a counter when the name is taken.
        onStatus(ThreadMessageProcessingStatus.FILE_SENDING)
        val localFile = threadsFileManager.copyToLocal(uri, PDF_MIME_TYPE)
        val openAI = openAIWrapper.getOpenAI()
        // The upload reads the local copy and not the original uri, so the bytes sent are the ones
        // stored on the device.
        val uploaded = openAI.file(
            FileUpload(
                file = FileSource(localFile.name, threadsFileManager.getFile(localFile).source()),
                purpose = Purpose("assistants")
            )
        )

        onStatus(ThreadMessageProcessingStatus.PROCESSING_FILE)
        // Each summary gets a fresh server thread. That thread's id is the key that getThreadById
        // and the message queries use later.
        val threadId = openAI.thread().id
        val assistantId = AssistantId(PDF_SUMMARY_ASSISTANT_ID)
        // The title is the stored file name. If report.pdf was already in storage, the new copy is
        // named 1_report.pdf, and the title shows that name.
        threadsDao.insertChat(
            ThreadEntity(
                threadId = threadId.id,
                title = localFile.name,
                createdDate = System.currentTimeMillis(),
                assistanceId = assistantId.id,
                feature = ThreadBaseFeature.PDF_SUMMARIZE
            )
        )
        // The placeholder has a random UUID until the server assigns an id. It is hidden, so the
        // screen's filter never shows the prompt, and it starts in FILE_SENDING.
        val localMessage = ThreadMessageEntity(
            id = UUID.randomUUID().toString(),
            text = PDF_SUMMARY_PROMPT,
            createdDate = System.currentTimeMillis(),
            role = Role.USER,
            threadId = threadId.id,
            hidden = true,
            status = SendingStatus.FILE_SENDING,
            localStoredFile = localFile
        )
        threadsDao.insertChatMessage(localMessage)

        onStatus(ThreadMessageProcessingStatus.SENDING)
        // If posting the message fails, the placeholder is marked ERROR and the exception is
        // rethrown so the caller sees the failure. The thread row and the local copy stay in
        // place.
        val sent = try {
            openAI.message(
                threadId,
                MessageRequest(
                    role = ApiRole.User,
                    content = PDF_SUMMARY_PROMPT,
                    attachments = listOf(Attachment(fileId = uploaded.id))
                )
            )
        } catch (e: Exception) {
            threadsDao.updateMessageStatus(SendingStatus.ERROR, localMessage.id)
            throw e
        }
        // The placeholder is swapped in one transaction for a copy that carries the server's
        // message id and status SEND.
        threadsDao.replaceChatMessage(
            localMessage.id,
            localMessage.copy(id = sent.id.id, status = SendingStatus.SEND)
        )

        onStatus(ThreadMessageProcessingStatus.WAITING_SERVER_RESPONSE)
        // The loop polls only while the run is Queued or InProgress. The first poll waits one
        // interval, and the 121st check throws instead of polling again.
        var run = openAI.createRun(threadId, RunRequest(assistantId = assistantId))
        var attempts = 0
        while (run.status == Status.Queued || run.status == Status.InProgress) {
            if (++attempts > RUN_POLL_ATTEMPTS) error("The summary took too long")
            delay(RUN_POLL_INTERVAL_MS)
            run = openAI.getRun(threadId, run.id)
        }
        // Any final state other than Completed throws with that state and the run's last error
        // message.
        if (run.status != Status.Completed) error("Run ${run.status.value}: ${run.lastError?.message}")
        loadAssistantMessages(threadId)
        return threadId.id
    }

    private suspend fun loadAssistantMessages(threadId: ThreadId) {
        // Only assistant messages are kept, because the user's prompt is already stored under its
        // server id.
        val messages = openAIWrapper.getOpenAI().messages(threadId).filter { it.role == ApiRole.Assistant }
        // Inserts ignore conflicts, so a message id that is already stored keeps its existing row.
        // Text parts are joined with newlines and other content types are dropped. createdAt is in
        // seconds and is scaled to milliseconds, so 12 becomes 12000.
        threadsDao.insertChatMessages(messages.map { message ->
            ThreadMessageEntity(
                id = message.id.id,
                text = message.content.filterIsInstance<MessageContent.Text>().joinToString("\n") { it.text.value },
                createdDate = message.createdAt * 1000L,
                role = Role.ASSISTANT,
                threadId = threadId.id,
            )
        })
    }
}
