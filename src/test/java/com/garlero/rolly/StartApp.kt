package com.garlero.rolly

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.garlero.stubs.server.StubServer
import java.io.File
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (see README): `mvn -B test -Dtest=StartApp`. Starts the stand-in server, then
 * App and MainActivity in Robolectric (as a returning user, past onboarding; add
 * `-Drolly.onboarding=true` for a first start), prints the texts of the first screen and saves a
 * screenshot to target/first-screen.png. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        if (System.getProperty("rolly.onboarding") != "true") {
            TestSetup.returningUser(app, "start-device")
        } else {
            TestSetup.decodeImagesOnThisHost(app)
        }
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
            compose.waitForIdle()
            val root = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()
            println("First screen texts:")
            texts(root, root.size.width).forEach { println("  $it") }

            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/first-screen.png").absoluteFile
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $file")
        }
    }

    /** The texts of the nodes on screen (the closed drawer lies left of it). */
    private fun texts(node: SemanticsNode, width: Int): List<String> {
        val bounds = node.boundsInRoot
        val own = if (bounds.right > 0 && bounds.left < width) {
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        } else {
            emptyList()
        }
        return own + node.children.flatMap { texts(it, width) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }
}
