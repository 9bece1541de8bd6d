/*
 * Lays out the text-to-image form in a scrolling column: prompt, ratio picker, model and style
 * pickers, the policy note and the Generate button. It also draws the content policy note with its
 * link. The screen keeps no state of its own. Every value comes from GenerateImageState, and every
 * change leaves through onPromptChange, onEvent or onGenerationAction, so the form changes only
 * when the caller passes a new state.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.image.ui.components.ImageModelSelector
import com.garlero.rolly.image.ui.image.GenerateImageEvent
import com.garlero.rolly.image.ui.image.GenerateImageState
import com.garlero.rolly.ui.utils.zeroWindowInsets
import com.ixnerex.localize.R
import com.garlero.resources.R as D

/**
 * Prompt, model, style and size of a text-to-image request. Generate is enabled once the prompt
 * is filled in.
 */
@Composable
fun TextToImageScreen(
    onBack: () -> Unit,
    state: GenerateImageState,
    onPromptChange: (TextFieldValue) -> Unit,
    onGenerationAction: () -> Unit,
    onEvent: (GenerateImageEvent) -> Unit = {},
) {
    // Window insets are zeroed, so the Scaffold adds no system-bar padding of its own; the content
    // is padded only by the top bar's paddings.
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                text = stringResource(R.string.ai_image_title),
                onNavigationIcon = onBack,
                actions = ComposableSingletonsTextToImageScreenKt.emptyRowContent
            )
        },
        contentWindowInsets = zeroWindowInsets
    ) { paddings ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings)
                .verticalScroll(rememberScrollState())
        ) {
            // Prompt edits go through their own callback rather than through onEvent.
            PromtText(promt = state.promt, promtChanged = onPromptChange)

            // End arrangement puts the ratio picker at the right edge, and a choice comes back as
            // an AspectRatioChanged event.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.End
            ) {
                ChooseRatioPopup(
                    currentRatio = state.aspectRatio,
                    ratioList = state.ratioList,
                    onChoose = { onEvent(GenerateImageEvent.AspectRatioChanged(it)) }
                )
            }

            // With a single model there is nothing to choose, so the selector is hidden. It is
            // also disabled while state.isEnabled is false.
            if (state.models.size > 1) {
                ImageModelSelector(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    selectedItem = state.selectedModel,
                    items = state.models,
                    enabled = state.isEnabled,
                    getText = { it.title },
                    getIconRes = { it.iconResId },
                    onSelectedItemChange = { onEvent(GenerateImageEvent.ImageModelChanged(it)) }
                )
            }

            // The style list likewise appears only with at least two presets, and reports a pick
            // as PresetChanged.
            if (state.presets.size > 1) {
                ChooseStyleList(
                    modifier = Modifier.padding(top = 16.dp),
                    data = ChooseStyleItemsWrapper(state.selectedPreset, state.presets),
                    getTitle = { it.title },
                    getImageResId = { it.iconResId },
                    onItemSelected = { onEvent(GenerateImageEvent.PresetChanged(it)) }
                )
            }

            // Animates in and out as the prompt goes between blank and filled. This is the same
            // test that enables Generate below.
            AnimatedVisibility(
                visible = state.promt.text.isNotBlank(),
                content = ComposableSingletonsTextToImageScreenKt.contentPolicyContent
            )

            Spacer(Modifier.height(16.dp))

            // Enabled only when validateInputData passes, so a prompt of spaces keeps it disabled.
            // The click calls onGenerationAction with no arguments.
            RollyButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                title = stringResource(R.string.generate_for),
                iconPainter = painterResource(D.drawable.ic_arrow_right),
                enabled = state.validateInputData(),
                onClick = onGenerationAction
            )
        }
    }
}

/**
 * The note about the content policy, with its link.
 */
@Composable
fun ContentPolicyMolecule(modifier: Modifier = Modifier) {
    // Read here during composition, because a CompositionLocal can't be read inside the click
    // lambda.
    val uriHandler = LocalUriHandler.current
    // The same string is both shown as the link text and opened on tap.
    val link = stringResource(R.string.rolly_image_content_policy_link)
    Column(modifier = modifier.padding(top = 8.dp)) {
        Text(
            text = stringResource(R.string.rolly_image_content_policy_text),
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
        // runCatching catches failures of openUri, such as no app being able to open the link, so
        // a tap then does nothing instead of crashing.
        Text(
            text = link,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.primary,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable { runCatching { uriHandler.openUri(link) } }
        )
    }
}
