/*
 * Builds an OpenAIWrapper from the running App's token manager and remote config, as the app wires
 * them, and sends one chat completion through it. StubServer is started once for the class before
 * this happens. The test checks the model name chosen for TEXT_SIMPLE and that the reply echoes
 * the question.
 */
package com.garlero.openai.network

import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.aallam.openai.api.chat.ChatCompletionRequest
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.core.Role
import com.aallam.openai.api.model.ModelId
import com.garlero.rolly.App
import com.garlero.rolly.di.RollyOpenAiParamsProvider
import com.garlero.stableai.OpenAiConfig
import com.garlero.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OpenAIWrapperTest {

    @Test
    fun asksTheProxyWithTheDeviceTokenAndTheConfiguredModel() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The token proxy is asked with the device's ANDROID_ID, so a fixed value is set before
        // any token is fetched.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "test-device")
        val wrapper = OpenAIWrapper(app.rollyTokenManager, RollyOpenAiParamsProvider(app.remoteConfig as OpenAiConfig))

        val model = wrapper.getOpenAiModel(OpenAIModelType.TEXT_SIMPLE)
        // The model for TEXT_SIMPLE comes from the remote config used in this test setup.
        assertEquals("gpt-4o-mini", model)
        val answer = wrapper.getOpenAI().chatCompletion(
            ChatCompletionRequest(
                model = ModelId(model),
                messages = listOf(ChatMessage(role = Role.User, content = "Which mountains surround Innsbruck?"))
            )
        ).choices.first().message.content.orEmpty()
        // The reply must repeat the question, which shows the request's message reached the
        // server.
        assertTrue(answer, answer.contains("Which mountains surround Innsbruck?"))
        assertTrue(answer, answer.contains("mountains"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StubServer.start()
        }
    }
}
