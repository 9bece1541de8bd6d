/*
 * Runs image generation through SDCreateImageVm, SDRepo, an in-memory Room database and
 * RunWareImageGenerator against StubServer. setUp builds a new database and Runware client for
 * every test, and vm() wires a repository whose translator appends " (en)" and a config with a
 * fixed daily cap. Work started by the view model is observed by idling the main looper in await
 * until the current message reaches a status. The tests cover the downloaded image's ratio,
 * deletion, an error followed by a retry, the daily cap and the mapping of ratios.
 */
package com.garlero.stableai

import android.app.Application
import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.garlero.openai.text.TextTranslator
import com.garlero.rolly.common.files.FilesManager
import com.garlero.rolly.common.files.Image2ImageGenerationParams
import com.garlero.rolly.common.files.ImageGenerator
import com.garlero.rolly.common.files.Text2ImageGenerationParams
import com.garlero.rolly.image.ui.image.AiImageScreenVM
import com.garlero.rolly.image.ui.image.config.findClosest
import com.garlero.runware.RunWareImageGenerator
import com.garlero.runware.di.NetworkModule
import com.garlero.stableai.db.SDChatDb
import com.garlero.stableai.db.entity.SDChatMessageEntity
import com.garlero.stableai.db.entity.SendingStatus
import com.garlero.stableai.di.ApiModule
import com.garlero.stableai.network.model.ImageStyle
import com.garlero.stubs.server.StubServer
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Text-to-image through SDCreateImageVm, SDRepo, Room, the Runware client and the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageGenerationTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: SDChatDb
    private lateinit var runWare: RunWareImageGenerator
    private lateinit var serverUrl: String

    @Before
    fun setUp() {
        serverUrl = StubServer.start()
        // A fresh in-memory database per test keeps messages from leaking between tests; tearDown
        // closes it.
        db = Room.inMemoryDatabaseBuilder(context, SDChatDb::class.java).build()
        runWare = RunWareImageGenerator(
            NetworkModule.provideRunWareApi(NetworkModule.provideJson(), OkHttpClient()),
            NetworkModule.provideTokenManager()
        )
    }

    @After
    fun tearDown() = db.close()

    /**
     * Returns the view model together with its repository, so tests can check files through the
     * repository.
     */
    private fun vm(generator: ImageGenerator, maxPerDay: Int = 10): Pair<SDCreateImageVm, SDRepo> {
        val repo = SDRepo(
            ApiModule().getSDApi(), FilesManager(context), db.chatDao(),
            object : TextTranslator {
                // Marks the text as translated without a network call, so the stored translation
                // can be checked exactly.
                override suspend fun translateTextToEnglish(text: String) = "$text (en)"
            },
            File(context.filesDir, "sd").apply { mkdirs() }, generator, context
        )
        val config = object : SDAiConfig {
            // A flow with one value, the cap checked against each generation.
            override fun maxAiImageGenerationsPerDay() = flowOf(maxPerDay)
        }
        return SDCreateImageVm(context, repo, config) to repo
    }

    /**
     * Polls for up to 30 s, idling the main looper on each round so that posted work runs, then
     * fails with the name of what it waited for.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun awaitStatus(vm: SDCreateImageVm, status: SendingStatus): SDChatMessageEntity {
        // Tracks the view model's current message until its status matches.
        await("$status") { vm.currentMessage.value?.status?.status == status }
        return vm.currentMessage.value!!
    }

    @Test
    fun textToImageIsDownloadedAtTheAskedRatioAndDeleteRemovesFiles() {
        val (vm, repo) = vm(runWare)
        // The ratio 9/16 is passed as a float, and the saved image is expected to keep it.
        vm.textToImage("a red fox", ImageStyle.CINEMATIC, 9f / 16, "runware:100@1", "anime")
        val done = awaitStatus(vm, SendingStatus.DONE)
        // The prompt stored with the message is the translated text.
        assertEquals("a red fox (en)", done.sourceParams.translatedText)
        assertTrue(done.resultImagesUrls.startsWith("$serverUrl/v1/images/"))
        val file = vm.getFile(done.id)
        val png = ImageIO.read(file)
        // Width over height must be within 0.001 of 0.5625; for example, 576x1024 gives exactly
        // 0.5625.
        assertEquals(9f / 16, png.width.toFloat() / png.height, 0.001f)

        vm.deleteMessage(done.id)
        // Deleting runs in the background, so the test waits for the file to disappear.
        await("the files to go") { !file.exists() }
        assertTrue(repo.getAvailableFiles(done.id).isEmpty())
    }

    @Test
    fun failedDownloadEndsInErrorAndRetryRunsTheRequestAgain() {
        // Counts calls, so the first gives a URL with nothing behind it and later calls go to
        // Runware.
        var calls = 0
        val flaky = object : ImageGenerator {
            override suspend fun generateImageFromText(params: Text2ImageGenerationParams): List<String> =
                if (calls++ == 0) listOf("$serverUrl/v1/images/missing.png")
                else runWare.generateImageFromText(params)

            override suspend fun generateImageFromImage(params: Image2ImageGenerationParams) = emptyList<String>()
        }
        val (vm, _) = vm(flaky)
        vm.textToImage("a lighthouse", ImageStyle.CINEMATIC, 1f, "runware:100@1", "none")
        val failed = awaitStatus(vm, SendingStatus.ERROR)
        // A failed download leaves no file for the message.
        assertFalse(vm.getFile(failed.id).exists())

        // Retry runs the request again for the same message, so the id stays the same.
        vm.retry(failed.id)
        val done = awaitStatus(vm, SendingStatus.DONE)
        assertEquals(failed.id, done.id)
        // The progress reaches 100 once the message is DONE.
        assertEquals(100, done.status.progress)
        assertTrue(vm.getFile(done.id).exists())
    }

    @Test
    fun dailyCapStopsTheNextGeneration() {
        val (vm, _) = vm(runWare, maxPerDay = 1)
        vm.textToImage("a cat", ImageStyle.CINEMATIC, 1f, "runware:100@1", "none")
        val done = awaitStatus(vm, SendingStatus.DONE)
        // limitReached turns true once the one allowed generation is done.
        await("the cap") { vm.limitReached.value }
        try {
            // Over the cap, textToImage throws LimitReachedException at once instead of starting a
            // request.
            vm.textToImage("a dog", ImageStyle.CINEMATIC, 1f, "runware:100@1", "none")
            fail("the second generation of the day passed the cap of 1")
        } catch (expected: LimitReachedException) {
        }
        try {
            // A retry counts against the cap as well.
            vm.retry(done.id)
            fail("a retry passed the cap")
        } catch (expected: LimitReachedException) {
        }
    }

    @Test
    fun ratiosOfTheGeneratorMapToTheClosestOffered() {
        // 0.6 is 0.0375 from 9:16 (0.5625) but 0.15 from 3:4 (0.75), so 9:16 is chosen.
        assertEquals("9:16", 0.6f.findClosest().title)
        // a tie keeps the earlier entry
        assertEquals("3:4", 0.875f.findClosest().title)
        // 3 is beyond every ratio on offer, so the widest one, 16:9, is chosen.
        assertEquals("16:9", 3f.findClosest().title)
        val screen = AiImageScreenVM(runWare)
        val state = screen.textToImageState.value
        // The ratios are offered from tallest to widest.
        assertEquals(listOf("9:16", "3:4", "1:1", "16:9"), state.ratioList.map { it.title })
        assertFalse(state.selectedModel.realistic)
        screen.onPromptChange(TextFieldValue("x"))
        // A one-character prompt is enough for the input to pass validation.
        assertTrue(screen.textToImageState.value.validateInputData())
    }
}
