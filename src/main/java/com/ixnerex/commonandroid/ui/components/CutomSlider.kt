/*
 * Draws horizontal slider controls in Compose whose value is a fraction from 0 to 1. The min/max
 * overload of ValueSlider maps a real value to that fraction and back, then delegates to the
 * progress overload. That overload layers arrows, an optional icon, a title and a value text over
 * the private CustomSlider. CustomSlider paints a pill-shaped track with the active part clipped
 * to the fraction, and turns horizontal drag positions into a new fraction that is passed up
 * through the callbacks. Colors come from LocalSliderAppearance, and ValueSliderM3 is a separate
 * header-plus-Material3-Slider variant. None of these sliders keeps a value of its own, so callers
 * must feed the reported value back in to move them.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ixnerex.commonandroid.R

import kotlinx.coroutines.coroutineScope

/**
 * Supplies the border, active, background and content colors that the progress overload of
 * ValueSlider reads; being static, a change in the provided value recomposes everything under the
 * provider, not only its readers.
 */
val LocalSliderAppearance = staticCompositionLocalOf { SliderAppearance() }

@Composable
@Preview
private fun sliderPreview() {
    Surface {
        Column {}
    }
}

/**
 * Maps a value in minValue..maxValue to a fraction for the progress overload, and converts
 * fractions back into the caller's range in both callbacks. Example: min 10, max 30 and value 15
 * give progress (15-10)/20 = 0.25, and a drag to 0.5 reports 0.5*20+10 = 20. The default
 * currentValue is the midpoint.
 */
@Composable
fun ValueSlider(
    modifier: Modifier = Modifier,
    minValue: Float,
    maxValue: Float,
    currentValue: Float = minValue + (maxValue - minValue) / 2,
    title: String = "Slider",
    @DrawableRes
    iconRes: Int? = null,
    valueTransform: (Float.() -> String)? = null,
    onValueChanged: (newValue: Float) -> Unit = {},
) {
    val progress = currentValue.let { (it - minValue).div(maxValue - minValue) }
    // The transform lambda passed down is never null, so the inner overload always shows a value
    // text, which is empty when no valueTransform was given here.
    ValueSlider(
        modifier = modifier,
        progress = progress,
        title = title,
        iconRes = iconRes,
        valueTransform = { valueTransform?.invoke(this * (maxValue - minValue) + minValue) ?: "" },
        onValueChanged = { onValueChanged(it * (maxValue - minValue) + minValue) }
    )
}

/**
 * Draws the track behind a centered label row and a right-aligned value text, with a minimum size
 * of 120 by 36 dp. progress is expected in 0..1 and is redrawn only when the caller passes a new
 * one.
 */
@Composable
fun ValueSlider(
    modifier: Modifier = Modifier,
    progress: Float = .5f,
    title: String = "Slider",
    @DrawableRes
    iconRes: Int? = null,
    valueTransform: (Float.() -> String)? = null,
    onValueChanged: (newValue: Float) -> Unit = {}
) {
    val appearance = LocalSliderAppearance.current

    val sliderBorderColor = appearance.sliderBorderColor
    val sliderActiveColor = appearance.sliderActiveColor
    val sliderBackgroundColor = appearance.sliderBackgroundColor
    val sliderContentColor = appearance.sliderContentColor

    // The gesture handler in CustomSlider is installed once under pointerInput(Unit) and keeps the
    // first callback it received; reading through this updated state makes that first callback
    // reach the caller's latest onValueChanged.
    val currentOnDragChanged by rememberUpdatedState(onValueChanged)
    // Recomputed from progress on every composition, so the shown text follows the progress the
    // caller passes in.
    var displayValue: String? = valueTransform?.invoke(progress)
    Box(modifier = modifier.defaultMinSize(minWidth = 120.dp, minHeight = 36.dp)) {
        CustomSlider(
            modifier = Modifier.matchParentSize(),
            progress = progress,
            activeColor = sliderActiveColor,
            backColor = sliderBackgroundColor,
            borderColor = sliderBorderColor,
            onValueChanged = {
                if (valueTransform != null) {
                    displayValue = valueTransform.invoke(it)
                }
                currentOnDragChanged.invoke(it)
            }
        )

        // Title and value text take sliderContentColor from this style, while the icons get it as
        // an explicit tint.
        ProvideTextStyle(TextStyle(color = sliderContentColor)) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_slider_left_arrow),
                    contentDescription = "",
                    tint = sliderContentColor
                )
                // The two 3 dp spacers around the optional icon stay even without it, leaving 6 dp
                // between the left arrow and the title.
                Spacer(modifier = Modifier.width(3.dp))
                if (iconRes != null) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = "",
                        tint = sliderContentColor
                    )
                }
                Spacer(modifier = Modifier.width(3.dp))
                Text(
                    text = title,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.width(4.dp))
                Icon(
                    painter = painterResource(id = R.drawable.ic_slider_right_arrow),
                    contentDescription = "",
                    tint = sliderContentColor
                )
            }

            // Aligned to the Box's center-end with 32 dp end padding, so it sits inside the right
            // end of the track.
            displayValue?.let {
                Text(
                    modifier = Modifier.align(Alignment.CenterEnd).padding(end = 32.dp), text = it
                )
            }
        }

    }
}
/**
 * Puts a bold title and value text on one header row above a 20 dp high Material3 Slider with no
 * thumb, colored from the Material theme's primary and secondary colors. The Slider's default
 * range is 0..1, so progress is a fraction and onValueChanged receives one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ValueSliderM3(
    modifier: Modifier = Modifier,
    progress: Float = .5f,
    title: String? = null,
    valueTransform: (Float.() -> String)? = null,
    onValueChanged: (newValue: Float) -> Unit = {}
) {
    var displayValue: String? = valueTransform?.invoke(progress)
    Column(modifier = modifier) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = title?:"",
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold)
            // The weighted spacer takes the leftover width, pushing the value text to the row's
            // right end.
            Spacer(Modifier.weight(1f))
            Text(
                text =  displayValue ?:"",
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(Modifier.height(4.dp))
        Slider(
            value = progress,
            onValueChange = {
                if (valueTransform != null) {
                      displayValue = valueTransform.invoke(it)
                }
                onValueChanged(it)
            },
            modifier = Modifier.height(20.dp),
            thumb = {},
            colors = SliderDefaults.colors(
                activeTrackColor = MaterialTheme.colors.primary,
                inactiveTrackColor = MaterialTheme.colors.secondary
            )
        )
    }
}

/**
 * Draws progress as given and reports drag positions as fractions of its width; it handles drags
 * only, not single taps.
 */
@Composable
private fun CustomSlider(
    modifier: Modifier = Modifier,
    progress: Float = .5f,
    activeColor: Color = MaterialTheme.colors.primary,
    backColor: Color = MaterialTheme.colors.background,
    borderColor: Color? = null,
    onValueChanged: (newValue: Float) -> Unit = {}
) {
    // Pixel width of the touch area, used as the divisor that turns x positions into fractions.
    var width by remember {
        mutableStateOf(0f)
    }

    Box(modifier = modifier) {
        Box(modifier = Modifier
            .matchParentSize()
            .pointerInput(Unit) {
                coroutineScope {
                    // With key Unit this block is not restarted on recomposition, so width is set
                    // once, when the gesture coroutine starts.
                    width = size.width.toFloat()
                    // consume() marks each move as handled so enclosing scroll or drag handlers do
                    // not react to it too; dragAmount is unused because the absolute position sets
                    // the value.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        // Positions are clamped into 0..width so the fraction stays in 0..1.
                        // Example: with a width of 200 px, x 250 gives 1.0, x -10 gives 0 and x 50
                        // gives 0.25.
                        var currentX = change.position.x
                        if (currentX < 0L) currentX = 0f
                        if (currentX > width) currentX = width

                        onValueChanged(currentX / width)
                    }
                }
            }
        ) {
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .drawWithCache {
                        // Half the height as corner radius rounds both ends into semicircles; a 36
                        // px tall track gets radius 18.
                        val cornerRadius = CornerRadius(size.height / 2)
                        onDrawBehind {
                            // The background covers the full width first so the active part and
                            // the border draw on top of it.
                            drawRoundRect(
                                color = backColor,
                                size = size,
                                cornerRadius = cornerRadius
                            )

                            // Active part is clipped to the progress fraction of the width
                            withTransform(transformBlock = {
                                clipRect(right = progress * size.width)
                            }) {
                                // The full-size pill is clipped rather than drawn shorter, so its
                                // left end stays rounded and its right edge is a straight cut at
                                // progress times width, for example 50 px of a 200 px track at
                                // 0.25.
                                drawRoundRect(
                                    color = activeColor,
                                    size = size,
                                    cornerRadius = cornerRadius
                                )
                            }

                            // Drawn last as a 1 px stroke so it outlines both parts; skipped when
                            // borderColor is null.
                            borderColor?.let {
                                drawRoundRect(
                                    color = it,
                                    size = size,
                                    cornerRadius = cornerRadius,
                                    style = Stroke(1f)
                                )
                            }
                        }
                    })
        }

    }
}
