/*
 * Covers how pictures and text move in and out of MainActivity. It shares a generated image
 * through the app's provider and saves it with SaveToGalleryActivity, opens chats from shared text
 * and from a shared picture, and routes an opened notification. Before each test,
 * TestSetup.returningUser runs. Each test stores the scenario it launches in a nullable field, so
 * the After step closes it. Incoming shares are ACTION_SEND intents aimed at MainActivity.
 * Outgoing intents and inserts are read from Robolectric's activity and content resolver shadows.
 */
package com.garlero.rolly.share

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.App
import com.garlero.rolly.MainActivity
import com.garlero.rolly.TestSetup
import com.garlero.rolly.SaveToGalleryActivity
import com.garlero.rolly.nav.historyNavigationRoute
import com.garlero.stubs.server.StubServer
import com.ixnerex.localize.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Sharing a generated picture out and saving it, sharing text or a picture in, and opening a notification. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Null until a test launches an activity; close() skips it when nothing was launched.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    private fun text(id: Int) = context.getString(id)
    private fun waitForText(value: String) = compose.waitUntil(60_000) {
        compose.onAllNodesWithText(value, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Before
    fun afterOnboarding() {
        TestSetup.returningUser(context, "share-test-device")
    }

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun aGeneratedPictureIsSharedThroughTheFileProviderAndSavedToTheGallery() {
        // also stores the scenario so close() releases it even when an assertion fails.
        val activityScenario = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
        compose.onNode(hasText(text(R.string.tab_discover)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
            .performClick()
        compose.onNodeWithText(text(R.string.discover_screen_title_ai_image)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("a lighthouse at dusk")
        // performScrollTo brings the generate button into view before the click.
        compose.onNodeWithText(text(R.string.generate_for)).performScrollTo().performClick()
        // The share button is waited for by its label, so sharing starts only once it is on
        // screen.
        waitForText(text(R.string.btn_share))
        compose.onNodeWithText(text(R.string.btn_share)).performClick()

        lateinit var chooser: Intent
        activityScenario.onActivity { chooser = shadowOf(it).nextStartedActivity }
        // The share goes out as a chooser; its EXTRA_INTENT carries the send intent, which holds
        // the picture in EXTRA_STREAM.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream Uri carries the app's provider authority rather than a file path.
        assertEquals("com.garlero.rolly.provider", uri.authority)
        // Exactly one file in filesDir/sd must start with file_message_, or single throws. Its
        // bytes must equal what the resolver serves for the shared Uri.
        val file = File(context.filesDir, "sd").listFiles()!!.single { it.name.startsWith("file_message_") }
        assertArrayEquals(file.readBytes(), context.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        // The prompt typed earlier travels with the picture as EXTRA_TEXT.
        assertEquals("a lighthouse at dusk", send.getStringExtra(Intent.EXTRA_TEXT))

        // The share sheet's first entry saves the picture to the gallery.
        @Suppress("DEPRECATION")
        val save = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
        ActivityScenario.launch<SaveToGalleryActivity>(save).close()
        // The save shows a success toast. The resolver shadow's last insert must target the
        // external_primary images collection.
        assertEquals(text(R.string.image_saved_ok), ShadowToast.getTextOfLatestToast())
        val insert = shadowOf(context.contentResolver).insertStatements.last()
        assertEquals(MediaStore.Images.Media.getContentUri("external_primary"), insert.uri)
    }

    @Test
    fun sharedTextOpensAChatWithIt() {
        val share = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_SEND)
            .setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Shared: how tall is Everest?")
        scenario = ActivityScenario.launch(share)
        // The chat screen (its close button) sends the text; the stand-in's answer quotes it.
        compose.waitUntil(60_000) {
            // At least two nodes must hold the shared text: the sent message and the answer that
            // quotes it.
            compose.onAllNodesWithContentDescription("close Btn").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Shared: how tall is Everest?", substring = true)
                    .fetchSemanticsNodes().size >= 2
        }
    }

    @Test
    fun aSharedPictureOpensAPhotoChat() {
        // Four bytes are enough, as the test only compares bytes after the copy.
        val picture = File(context.cacheDir, "shared.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())) }
        val share = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_SEND)
            .setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
        scenario = ActivityScenario.launch(share)
        // The picture is copied into the app and sent with the photo prompt.
        compose.waitUntil(60_000) {
            // The photo prompt text counts the pictures sent, here one.
            compose.onAllNodesWithText("You sent 1 picture(s)", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        // filesDir/camera must hold exactly one file with the shared file's bytes, showing the
        // picture was copied into app storage.
        assertTrue(File(context.filesDir, "camera").listFiles()!!.single().readBytes().contentEquals(picture.readBytes()))
    }

    @Test
    fun anOpenedNotificationOpensTheScreenOfItsAction() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        // The chat hint shows the activity is up before the notification is opened.
        compose.onNodeWithText(text(R.string.hint_enter_message)).assertExists()
        TestSetup.openNotification(context as App, historyNavigationRoute)

        // History's search text marks arrival on the notification's screen.
        compose.waitUntil(60_000) { compose.onAllNodes(hasText(text(R.string.common_search))).fetchSemanticsNodes().isNotEmpty() }
        // Once the screen has opened, the wrapper's pending notification action must be null
        // again, so the action has been consumed.
        assertEquals(null, (context as App).oneSignalWrapper.notificationAction.value)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }
}
