/*
 * Shows a full-screen loading screen whose caption steps through six localized status strings at
 * random intervals, driven only by a timer and not by any real progress. The strings are resolved
 * during composition and the caption is kept in remembered state. A single effect, launched once,
 * advances the caption, and each change recomposes RollyLoadingScreen with the new text. The last
 * string stays until the screen leaves composition, which cancels the effect.
 */
package com.garlero.rolly.image.ui.image.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.garlero.rolly.designsystem.PreviewPixel
import com.garlero.rolly.ui.RollyLoadingScreen
import com.garlero.rolly.ui.utils.stringResource
import com.ixnerex.localize.R

import kotlinx.coroutines.delay

import kotlin.random.Random

@Composable
fun GenerationImageScreen() {
    val definePrompt = stringResource(R.string.ai_generate_text_define_prompt)
    val improvingText = stringResource(R.string.ai_generate_text_improvingtext)
    val calculateDepth = stringResource(R.string.ai_generate_text_calculate_depth)
    val formingModel = stringResource(R.string.ai_generate_text_forming_model)
    val waitingForResponse = stringResource(R.string.ai_generate_text_waiting_for_response)
    val generatingPicture = stringResource(R.string.ai_generate_text_generating_picture)

    // Starts on the first string, and remember keeps the state across recompositions so the
    // effect's updates are not reset.
    val text = remember { mutableStateOf(definePrompt) }

    // Keyed on Unit, so it runs once per entry into composition rather than on every
    // recomposition, and leaving composition cancels it even mid-delay.
    LaunchedEffect(key1 = Unit) {
        // Each pause is 1000 ms inclusive to 4000 ms exclusive, so the five pauses reach the final
        // text after 5 s to just under 20 s.
        fun getRandomTime() = Random.nextLong(1000, 4000)

        delay(getRandomTime())
        text.value = improvingText
        delay(getRandomTime())
        text.value = calculateDepth
        delay(getRandomTime())
        text.value = formingModel
        delay(getRandomTime())
        text.value = waitingForResponse
        delay(getRandomTime())
        text.value = generatingPicture
    }

    // Reading text.value here is what makes each update trigger recomposition.
    RollyLoadingScreen(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        loadingText = text.value
    )
}

@PreviewPixel
@Composable
fun GenerationImageScreenPreview() {
    Surface {
        GenerationImageScreen()
    }
}
