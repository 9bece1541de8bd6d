/*
 * Lets the user pick a source image from the system photo picker, set strength, model, style and
 * prompt, and then continue to generation. The public screen owns the picker launcher and the
 * analytics calls, and passes every UI event through to the caller's onUiEvent. The private config
 * screen only reads GenerateImageState and sends GenerateImageEvent values, so the caller must
 * feed updated state back in for any control to change. Continue is enabled only when a source URI
 * is set and state.validateInputData() returns true.
 */
package com.garlero.rolly.image.ui.image.config

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.garlero.core.analytics.analyticsTracker
import com.garlero.rolly.common.files.ImageModelEntity
import com.garlero.rolly.common.files.ImagePreset
import com.garlero.rolly.designsystem.components.RollyButton
import com.garlero.rolly.designsystem.components.RollySlider
import com.garlero.rolly.designsystem.components.SimpleTopAppBar
import com.garlero.rolly.image.ui.components.ImageModelSelector
import com.garlero.rolly.image.ui.image.GenerateImageEvent
import com.garlero.rolly.image.ui.image.GenerateImageState
import com.garlero.rolly.ui.ImagePreview
import com.garlero.rolly.ui.utils.zeroWindowInsets
import com.ixnerex.localize.R
import com.garlero.resources.R as D

/**
 * Stateless entry point: the caller owns uiState and applies the events. onGenerate runs only
 * after the continue event is logged with the current style title, aspect ratio, model title and
 * strength.
 */
@Composable
fun ImageToImageScreen(
    uiState: GenerateImageState,
    onUiEvent: (GenerateImageEvent) -> Unit,
    onGenerate: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // Keyed on Unit, so the effect runs once each time the screen enters composition and not on
    // every recomposition.
    LaunchedEffect(Unit) {
        analyticsTracker.trackEvent("img_to_img_screen_sh")
    }
    // A null result means the user closed the picker without choosing an image. In that case no
    // event is sent and any previously chosen URI stays in state.
    val singlePhotoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri ->
            if (uri != null)
                onUiEvent(
                    GenerateImageEvent.ImageToImageUriChanged(uri)
                )
        }
    )
    // The Scaffold's content insets are replaced with zeroWindowInsets. The content is padded only
    // by the paddings the Scaffold computes, such as the top bar height.
    Scaffold(
        topBar = {
            SimpleTopAppBar(
                text = stringResource(id = R.string.tab_image_to_image),
                onNavigationIcon = onClose,
            )
        },
        contentWindowInsets = zeroWindowInsets
    ) { paddings ->
        ImageToImageConfigScreen(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
            uri = uiState.imageToImageUri,
            onImageClick = {

                analyticsTracker.trackEvent("img_to_img_screen_gallery_cl")

                singlePhotoPickerLauncher.launch(
                    PickVisualMediaRequest(
                        mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            },
            onContinue = {

                analyticsTracker.trackEvent("img_to_img_screen_continue_cl", bundleOf(
                    "style" to uiState.selectedPreset.title,
                    "size" to uiState.aspectRatio,
                    "model" to uiState.selectedImageModel.title,
                    "strength" to uiState.imageToImageStrength
                ))

                onGenerate()
            },
            state = uiState,
            onUiEvent = { event ->
                if (event is GenerateImageEvent.AspectRatioChanged) {
                    // Only aspect ratio, model and preset changes are logged. Every event, these
                    // included, is still forwarded to onUiEvent afterwards, so logging never
                    // swallows an event.
                    analyticsTracker.trackEvent("img_to_img_screen_size_cl", bundleOf(
                        "size" to event.aspectRatio
                    ))
                } else if (event is GenerateImageEvent.ImageModelChanged) {
                    analyticsTracker.trackEvent("img_to_img_screen_model_cl", bundleOf(
                        "model" to event.imageModel.title
                    ))
                } else if (event is GenerateImageEvent.PresetChanged) {
                    analyticsTracker.trackEvent("img_to_img_screen_style_cl", bundleOf(
                        "style" to event.preset.title
                    ))
                }
                onUiEvent(event)
            }
        )

    }

}

/**
 * Pure layout: it holds no state except scroll position, and it reports user actions through the
 * callbacks.
 */
@Composable
private fun ImageToImageConfigScreen(
    modifier: Modifier = Modifier,
    uri: Uri?,
    onImageClick: () -> Unit = {},
    onContinue: () -> Unit = {},
    state: GenerateImageState,
    onUiEvent: (GenerateImageEvent) -> Unit,
) {

    // Padding is applied after verticalScroll, so the 64dp bottom gap sits inside the scrolled
    // content rather than shrinking the viewport.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 64.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(24.dp))

        // Both branches are clickable and call onImageClick, so a chosen image can be replaced by
        // tapping its thumbnail. The thumbnail is a 120dp square, cropped and clipped to 16dp
        // corners.
        if (uri == null) {
            NoImagePreview(onImageClick)
        } else {
            ImagePreview(
                Modifier
                    .size(120.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .clickable { onImageClick() },
                uri,
                ContentScale.Crop,
                false
            )
        }

        Spacer(Modifier.height(16.dp))

        // The slider shows state.imageToImageStrength and only moves once the caller stores the
        // new value. Its range is limited to 0.1 to 0.9.
        RollySlider(
            Modifier.padding(horizontal = 16.dp),
            state.imageToImageStrength,
            { onUiEvent(GenerateImageEvent.ImageToImageStrengthChanged(it)) },
            title = stringResource(id = R.string.ai_image_slider_strength_title),
            description = stringResource(id = R.string.ai_image_slider_strength_descr),
            valueRange = 0.1f..0.9f
        )

        Spacer(Modifier.height(24.dp))

        // With zero or one model there is nothing to choose, so the selector is hidden and
        // state.selectedImageModel is used unchanged.
        if (state.imageModels.size > 1)
            ImageModelSelector(
                Modifier.padding(horizontal = 16.dp),
                selectedItem = state.selectedImageModel,
                items = state.imageModels,
                getText = { it.title },
                onSelectedItemChange = { onUiEvent(GenerateImageEvent.ImageModelChanged(it)) },
                getIconRes = {
                    it.iconResId
                }
            )

        // The same rule applies to styles: the list appears only for two or more presets.
        // Otherwise state.selectedPreset stays as it is.
        if (state.presets.size > 1) {
            ChooseStyleList(
                modifier = Modifier.padding(top = 16.dp),
                data = ChooseStyleItemsWrapper(state.selectedPreset, state.presets),
                getTitle = { it.title },
                getImageResId = { it.iconResId },
                onItemSelected = {
                    onUiEvent(GenerateImageEvent.PresetChanged(it))
                }
            )
        }

        // Each text edit is sent as a PromtChanged event carrying the new field value.
        PromtText(
            promt = state.promt,
            promtChanged = { onUiEvent(GenerateImageEvent.PromtChanged(it)) },

            )
        Spacer(Modifier.height(8.dp))

        Spacer(Modifier.weight(1f))

        // Example: with uri null the button stays disabled whatever validateInputData returns.
        // With an image set, it follows validateInputData alone.
        RollyButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            title = stringResource(R.string.common_continue),
            iconPainter = painterResource(
                id = D.drawable.ic_arrow_right,
            ),
            enabled = uri != null && state.validateInputData(),
            onClick = onContinue
        )
    }
}


/**
 * Empty-image placeholder: a 116dp camera icon inside a dashed rounded outline, tinted with the
 * same color as the outline. drawBehind comes before clip, so the outline is not clipped. Padding
 * comes last, so the whole 116dp area is clickable while 40dp on each side leaves 36dp for the
 * glyph.
 */
@Composable
fun NoImagePreview(onClick: () -> Unit = {}) {
    // Read here because MaterialTheme is available only in composition; the draw lambda captures
    // the resolved color.
    val outlineColor = MaterialTheme.colorScheme.onBackground
    // Dashed outline drawn around the empty image placeholder
    val stroke = remember {
        // Width and dash lengths are raw pixels, not dp: 10px on, 10px off, starting at phase 0.
        // Remembering the stroke keeps the same object across recompositions.
        Stroke(width = 2f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))
    }

    Icon(
        painter = painterResource(id = D.drawable.ic_photo_camera),
        contentDescription = "empty photo",
        Modifier
            .size(116.dp)
            .drawBehind {
                // The corner radius is converted to pixels inside the draw scope so it matches the
                // 16dp clip shape.
                drawRoundRect(
                    color = outlineColor,
                    cornerRadius = CornerRadius(16.dp.toPx()),
                    style = stroke
                )
            }
            .clip(RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(40.dp),
        tint = outlineColor,
    )
}

/**
 * Design-time preview with no image, so it shows the placeholder and a disabled Continue button.
 * Two presets make the style list appear, while the empty model list hides the model selector.
 */
@Preview
@Composable
private fun ImageToImageConfigPreview() {

    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        ImageToImageConfigScreen(
            uri = null,
            state = GenerateImageState(
                TextFieldValue(),
                ImagePreset("1", "2", D.drawable.ic_arrow_right),
                listOf(
                    ImagePreset("1", "2", D.drawable.ic_arrow_right),
                    ImagePreset("1", "2", D.drawable.ic_arrow_right)
                ),
                ImageModelEntity("1", "2", D.drawable.ic_arrow_right),
                emptyList(),
                ratioList
            ),
            onUiEvent = {},
        )
    }
}
