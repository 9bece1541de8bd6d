/*
 * Builds a Compose picker for image effects: a horizontal row with a fixed no-effect tile, a thin
 * divider, then one tile per entry of effects.effects, with an intensity slider below it. State is
 * hoisted. The caller passes the selected id and the intensity, and gets changes back through the
 * two callbacks, so nothing here stores the selection. EffectItem draws each tile. It stacks a
 * thumbnail loaded from thumbUrl over a local drawable, tints the tile when selected, and prints
 * the intensity as a percentage.
 */
package com.ixnerex.commonandroid.ui.effects

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Scale

import com.garlero.engine.R
import com.ixnerex.commonandroid.compose.clickableCustom
import com.ixnerex.commonandroid.ui.components.GoodSlider

/**
 * A tile counts as selected when its id equals currentEffectId. Every tile receives
 * currentIntensity, but only a selected tile that is not the no-effect entry displays it.
 */
@Composable
fun EffectsConfig(
    modifier: Modifier = Modifier,
    effects: EffectsWrapper,
    currentEffectId: String = "",
    currentIntensity: Float = 1f,
    onIntensityChanged: (Float) -> Unit = {},
    onEffectSelected: (String) -> Unit = {},
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The no-effect tile and the divider have fixed keys. The effects items below pass no
            // key, so LazyRow tracks them by position.
            item(key = "noeffect") {
                EffectItem(
                    data = noEffect,
                    selected = noEffect.id == currentEffectId,
                    currentIntensity = currentIntensity,
                    onClick = {
                        onEffectSelected(noEffect.id)
                    }
                )
            }
            item(key = "divider") {
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(54.dp)
                        .background(MaterialTheme.colorScheme.primary)
                )
            }
            // Clicking a tile only reports its id. The highlight moves only once the caller passes
            // that id back as currentEffectId.
            items(effects.effects) { effect ->
                EffectItem(
                    data = effect,
                    selected = (effect.id) == currentEffectId,
                    currentIntensity = currentIntensity,
                    onClick = {
                        onEffectSelected(effect.id)
                    }
                )
            }
        }
        // The slider covers 0f to 1f with cellPrice 0.01f, matching the 0 to 100 percentage shown
        // on the selected tile. The value is forwarded unchanged.
        GoodSlider(
            modifier = Modifier.fillMaxWidth(),
            minValue = 0f,
            maxValue = 1f,
            cellPrice = 0.01f,
            currentValue = currentIntensity,
            onChanged = {
                onIntensityChanged(it)
            })
    }
}

@Composable
private fun EffectItem(
    data: EffectData,
    selected: Boolean = false,
    onClick: () -> Unit = {},
    currentIntensity: Float,
) {
    val context = LocalContext.current
    // MaterialTheme.colorScheme can only be read during composition, so the colour is captured
    // here before it is used inside the draw lambda below.
    val borderColor = MaterialTheme.colorScheme.primary
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Box {
            Box(
                modifier = Modifier
                    .size(40.dp, 54.dp)
                    .clip(shape = MaterialTheme.shapes.small)
                    .then(
                        if (selected) {
                            // The overlay is drawn after drawContent, so the half-transparent
                            // rectangle covers the images. Because clip comes earlier in the
                            // chain, the tint also follows the small shape's corners.
                            Modifier.drawWithContent {
                                drawContent()
                                drawRect(
                                    borderColor,
                                    alpha = 0.5f
                                )
                            }
                        } else Modifier
                    )
                    .clickableCustom(onClick = onClick, enableRipple = true)
            ) {
                // The local drawable is always drawn first. The remote thumbnail is stacked on
                // top, so the drawable stays visible until the thumbnail loads, and the no-effect
                // tile shows only the drawable.
                Image(
                    painter = painterResource(R.drawable.effectcandidate),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )
                if (!data.isNoEffect()) {
                    // Coil decodes through Android's ImageDecoder, which also handles animated
                    // formats. Scale.FILL together with ContentScale.Crop fills the 40 by 54 dp
                    // box, and crossfade fades the image in once it arrives.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .decoderFactory(ImageDecoderDecoder.Factory())
                                .scale(Scale.FILL)
                                .data(data.thumbUrl)
                                .crossfade(true)
                                .build()
                        ),
                        contentDescription = null,
                        modifier = Modifier.matchParentSize(),
                        contentScale = ContentScale.Crop
                    )
                }

            }
            // The percentage is rounded. For example, an intensity of 0.734 becomes
            // Math.round(73.4) = 73, and 1f shows 100.
            if (selected && !(data.isNoEffect())) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 14.sp,
                    text = Math.round(100 * currentIntensity).toString(),
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(modifier = Modifier.height(2.dp))
        Text(
            style = MaterialTheme.typography.bodySmall,
            text = data.title,
            fontSize = 10.sp
        )
    }
}

@Preview()
@Composable
fun EffectsPreview() {
    MaterialTheme {
    }
}

/**
 * This shared entry is rendered ahead of the list and matched by id like any other effect.
 * EffectItem checks isNoEffect() to skip the thumbnail and the percentage for it.
 */
internal val noEffect = EffectData(
    "",
    "No effect",
    ""
)
