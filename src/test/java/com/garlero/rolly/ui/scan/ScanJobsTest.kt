/*
 * Drives the scan flow inside MainActivity through Compose test APIs: each test opens the scan
 * screen with TestSetup.openNotification and scanStartNavigationRoute, gets a photo, presses
 * "Scan" and waits for the chat answer from StubServer, which is started once for the class.
 * Before each test the user is set up as returning and the camera permission is granted; after
 * each test the launched scenario is closed. The photo comes from a faked activity result or from
 * a Robolectric shadow of ImageCapture.takePicture. One shadow writes a bitmap to the requested
 * file, and the other reports a capture error.
 */
package com.garlero.rolly.ui.scan

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.rolly.App
import com.garlero.rolly.MainActivity
import com.garlero.rolly.TestSetup
import com.garlero.stubs.server.StubServer
import java.io.File
import java.util.concurrent.Executor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast

/**
 * Scan and the drink search have no Discover tile in this version: an opened notification whose
 * action names their route is how a user reaches them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanJobsTest {
    /**
     * An empty rule, because the activity is launched by ActivityScenario rather than by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Kept so close() can shut whichever scenario a test launched; it stays null if a test fails
     * before launching.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * Waits up to 60 s for any node whose text contains the value.
     */
    private fun waitForText(value: String) = compose.waitUntil(60_000) {
        compose.onAllNodes(hasText(value, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openScanAndPressTheShutter() {
        ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
        TestSetup.openNotification(context as App, scanStartNavigationRoute)
        // The "Take Photo" node appearing shows that the scan screen has been reached.
        compose.waitUntil(60_000) { compose.onAllNodesWithContentDescription("Take Photo").fetchSemanticsNodes().isNotEmpty() }
        // The shutter is the round button without a label.
        compose.onAllNodes(hasClickAction() and hasContentDescription("Take Photo").not() and hasText("", substring = true).not())
            .onFirst().performClick()
    }

    @Before
    fun afterOnboarding() {
        // Marks the user as past onboarding with a fixed device id, so the app starts at its main
        // screen.
        TestSetup.returningUser(context, "scan-test-device")
        // Without the camera permission, the scan screen would not reach its camera controls.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA)
    }

    @After
    fun close() {
        scenario?.close()
    }

    @Test
    fun aGalleryPhotoIsCroppedAndAskedAboutInAChat() {
        // A 200x100 green PNG in the cache plays the role of the gallery picture.
        val picture = File(context.cacheDir, "gallery.png").apply {
            outputStream().use {
                Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        val activityScenario = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
        TestSetup.openNotification(context as App, scanStartNavigationRoute)
        compose.waitUntil(60_000) { compose.onAllNodesWithContentDescription("Take Photo").fetchSemanticsNodes().isNotEmpty() }
        // On this screen the "Take Photo" node starts an activity for a result, and that result
        // carries the picture.
        compose.onNodeWithContentDescription("Take Photo").performClick()
        activityScenario.onActivity { activity ->
            val request = shadowOf(activity).nextStartedActivityForResult
            // Answers the pending request with RESULT_OK and the file Uri as the data, as a picker
            // app would.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        }
        waitForText("Scan")
        compose.onNodeWithText("Scan").performClick()

        // The stand-in's answer is built from what it got: the scan prompt and the photo.
        waitForText("You sent 1 picture(s)")
        // The stub's answer echoes the scan prompt it was sent.
        compose.onNode(hasText("Describe what is in this picture", substring = true)).assertExists()
        // The uncropped 200x100 photo was saved as a JPEG scaled to 512 px wide.
        val saved = File(context.filesDir, "camera").listFiles()!!.single { it.name.endsWith("_cr.jpg") }
        val bitmap = BitmapFactory.decodeFile(saved.path)
        // 200x100 has a 2:1 ratio, so scaling to 512 wide gives a height of 256.
        assertEquals(512 to 256, bitmap.width to bitmap.height)
    }

    @Test
    @Config(shadows = [SensorStandIn::class], instrumentedPackages = ["androidx.camera.core"])
    fun aTakenPhotoIsCroppedAndAskedAboutInAChat() {
        openScanAndPressTheShutter()
        waitForText("Scan")
        compose.onNodeWithText("Scan").performClick()
        waitForText("You sent 1 picture(s)")
    }

    @Test
    @Config(shadows = [FailingSensorStandIn::class], instrumentedPackages = ["androidx.camera.core"])
    fun aFailedCaptureStopsTheSpinner() {
        openScanAndPressTheShutter()
        compose.waitForIdle()
        // The toast joins "Error capturing photo: " with the exception message "no sensor".
        assertEquals("Error capturing photo: no sensor", ShadowToast.getTextOfLatestToast())
        // No node with progress-bar semantics remains, so the capture spinner was removed after
        // the error.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).assertCountEquals(0)
    }

    /** The camera is a device: this stands in for its sensor, saving a picture where the capture asks. */
    @Implements(ImageCapture::class)
    class SensorStandIn {
        @Implementation
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            // Expects file-based output options and writes to the file the capture asked for.
            val file = options.file!!
            file.outputStream().use {
                // A 120x160 blue JPEG stands in for the sensor's picture.
                Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            // The callback runs on the executor the caller passed, as a real capture delivers its
            // result.
            executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
        }
    }

    /** A sensor that fails every capture. */
    @Implements(ImageCapture::class)
    class FailingSensorStandIn {
        @Implementation
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            // Writes no file and reports ERROR_CAPTURE_FAILED with the message "no sensor".
            executor.execute { callback.onError(ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "no sensor", null)) }
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // One StubServer for the whole class answers the chat requests.
            StubServer.start()
        }
    }
}
