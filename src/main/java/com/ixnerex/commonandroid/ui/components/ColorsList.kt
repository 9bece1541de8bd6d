/*
 * Draws horizontal rows of color swatches and a dialog for picking a custom color, all writing the
 * chosen value into a shared ColorState. ColorListContainer owns a gradient/solid toggle and the
 * picker's open flag, and passes them to ColorList. ColorList lays out an optional no-color item,
 * an optional picker item and the filtered colors in a LazyRow. Tapping the picker item opens
 * PickColorDialog, whose save button writes the controller's color and alpha into ColorState and
 * closes the dialog. Item size and corner radius come from LocalColorsListAppearance, so providing
 * a different ColorsListAppearance restyles every swatch and the toggle button together.
 */
package com.ixnerex.commonandroid.ui.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.github.skydoves.colorpicker.compose.AlphaSlider
import com.github.skydoves.colorpicker.compose.AlphaTile
import com.github.skydoves.colorpicker.compose.BrightnessSlider
import com.github.skydoves.colorpicker.compose.ColorPickerController
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import com.garlero.engine.model.GradientColor
import com.ixnerex.commonandroid.R
import com.ixnerex.commonandroid.compose.PreviewPixel

/**
 * Defaults to a fresh ColorsListAppearance when no provider is present; being static, a provided
 * change recomposes the whole subtree below the provider rather than only the readers.
 */
val LocalColorsListAppearance = staticCompositionLocalOf { ColorsListAppearance() }

/**
 * Paints one swatch filling its given size, either as a top-to-bottom gradient from color to
 * toColor or as a flat color, with a rounded border over it and optional content placed top-start.
 */
@Composable
private fun CanvasColorItem(
    modifier: Modifier = Modifier,
    color: GradientColor,
    cornerRadius: Dp,
    borderColor: Color = Color.White,
    content: @Composable BoxScope.() -> Unit = {},
) {
    val shapeOverlayColor = RoundedCornerShape(cornerRadius)
    // Clip is applied before the background so the fill takes the rounded shape; the border reuses
    // the same shape so its outline matches the clipped edge.
    val gradientBackgroundBox = modifier
        .fillMaxSize(1f)
        .clip(shapeOverlayColor)
        .run {
            if (color.isGradient()) {
                background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color(color.color),
                            Color(color.toColor ?: 0)
                        )
                    )
                )
            } else {
                background(Color(color.color))
            }
        }
        .border(1.dp, borderColor, shapeOverlayColor)

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = gradientBackgroundBox,
    ) {
        content()
    }
}

/**
 * Wraps a swatch in a clickable, rounded box and can overlay a drawable at its top-end corner;
 * iconRes must be passed even when showIcon is false, but it is only loaded when the icon is
 * shown.
 */
@Composable
private fun ColorItem(
    modifier: Modifier = Modifier,
    color: GradientColor = GradientColor(color = 0xFF0000FF.toInt()),
    borderColor: Color = Color.White,
    showIcon: Boolean = false,
    iconRes: Int,
    content: @Composable BoxScope.() -> Unit = {},
    onClick: () -> Unit = {},
) {
    val colorsListAppearance = LocalColorsListAppearance.current
    // This one value serves as both the outer clip radius and the padding around the swatch.
    val iconSize = 4.dp
    // The clickable area is the swatch plus 4dp on every side; an item of 40x40dp, for example,
    // gives a 48x48dp touch target.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(iconSize))
            .clickable(
                onClick = onClick
            )
    ) {
        Box(
            modifier = Modifier.padding(iconSize)
        ) {
            CanvasColorItem(
                modifier = Modifier
                    .size(colorsListAppearance.itemWidth, colorsListAppearance.itemHeight),
                color = color, cornerRadius = colorsListAppearance.cornerRadius,
                borderColor = borderColor,
                content = content
            )
        }
        if (showIcon) {
            // The icon is aligned within the outer box, not the padded one, so it sits over the
            // padding at the corner.
            Image(
                painterResource(iconRes),
                "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * Only colors whose isGradient() equals gradientOnly are shown, so solid and gradient colors are
 * never mixed in one row. The default selection handler writes straight into colorState.color, and
 * a caller that passes its own handler replaces that write.
 */
@Composable
fun ColorList(
    colors: List<GradientColor>,
    colorState: ColorState,
    showNoColor: Boolean = false,
    showPickerItem: Boolean = true,
    gradientOnly: Boolean = false,
    values: PaddingValues = PaddingValues(end = 16.dp),
    onPickerClick: () -> Unit = {},
    onColorSelected: (GradientColor) -> Unit = { colorState.color = it },
    state: LazyListState = rememberLazyListState(),
) {
    val colorsListAppearance = LocalColorsListAppearance.current
    // Items appear in fixed order: the no-color item, then the picker item, then the filtered
    // colors.
    LazyRow(state = state, contentPadding = values) {
        if (showNoColor) {
            // The constant keys keep these two items' identity stable as the color list changes;
            // each may appear at most once.
            item(key = "NoColor") {
                noColorItem(colorState = colorState, colorsListAppearance = colorsListAppearance)
            }
        }
        if (showPickerItem) {
            item(key = "ColorPicker") {
                colorPickerItem(
                    colorsListAppearance = colorsListAppearance,
                    onPickerClick = onPickerClick
                )
            }
        }
        // With gradientOnly false and colors [solid A, gradient B, solid C], listColors is [A, C];
        // with true it is [B].
        val listColors = colors.filter { it.isGradient() == gradientOnly }
        items(listColors.size) { index ->
            colorItemAt(
                list = listColors, index = index, colorsListAppearance = colorsListAppearance,
                colorState = colorState, onColorSelected = onColorSelected
            )
        }
    }
}

/**
 * Adds a toggle button before a ColorList that switches the row between solid and gradient colors,
 * and shows PickColorDialog when the list's picker item is tapped.
 */
@Composable
fun ColorListContainer(
    modifier: Modifier = Modifier
        .fillMaxWidth(1f)
        .padding(start = 16.dp),
    colors: List<GradientColor>,
    colorState: ColorState,
    showNoColor: Boolean = false,
    showPickerItem: Boolean = true,
    hideToggle: Boolean = false,
    initialGradient: Boolean = false,
    state: LazyListState = rememberLazyListState(),
) {
    val colorsListAppearance = LocalColorsListAppearance.current
    // initialGradient is read only on first composition; later changes to the argument do not
    // reset the toggle.
    val isGradientState = remember { mutableStateOf(initialGradient) }
    val showColorPicker = remember { mutableStateOf(false) }
    // The controller is remembered here rather than in the dialog, so it lives across repeated
    // openings of the dialog.
    val controller = rememberColorPickerController()
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // When hideToggle is true the button, spacer and divider are all omitted and the row
        // starts directly with the list.
        if (hideToggle.not()) {
            Button(
                onClick = {
                    isGradientState.value = !isGradientState.value
                },
                modifier = Modifier.size(
                    colorsListAppearance.itemWidth,
                    colorsListAppearance.itemHeight
                ),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.surface),
                contentPadding = PaddingValues(0.dp)
            ) {
                Icon(
                    painterResource(R.drawable.ic_color_type),
                    "",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    tint = if (isGradientState.value) {
                        MaterialTheme.colors.primary
                    } else {
                        MaterialTheme.colors.onBackground
                    }
                )
            }
            Spacer(Modifier.width(4.dp))
            Divider(
                Modifier
                    .size(2.dp, 21.dp)
                    .align(Alignment.CenterVertically),
                color = MaterialTheme.colors.surface,
                thickness = 2.dp
            )
            Spacer(Modifier.width(2.dp))
        }
        ColorList(
            colors = colors,
            colorState = colorState,
            showNoColor = showNoColor,
            showPickerItem = showPickerItem,
            gradientOnly = isGradientState.value,
            onPickerClick = { showColorPicker.value = true },
            state = state
        )
    }
    // The dialog is composed only while the flag is true; closing it removes the dialog and its
    // remembered hex text from composition.
    if (showColorPicker.value) {
        PickColorDialog(showColorPicker, controller, colorState)
    }
}

@PreviewPixel
@Composable
private fun ColorListPreview() {
    Surface {
    }
}

/**
 * Shows an HSV wheel, alpha and brightness sliders, a preview tile and a read-only hex field, all
 * bound to the same controller. Dismissing closes without touching colorState; only the save
 * button writes to it.
 */
@Composable
internal fun PickColorDialog(
    showColorPicker: MutableState<Boolean>,
    controller: ColorPickerController,
    colorState: ColorState
) {
    // Holds the hex text shown in the field; it starts at FFFFFF each time the dialog enters
    // composition, until the wheel reports a color.
    val lastEnvelope = remember {
        mutableStateOf("FFFFFF")
    }
    Dialog(onDismissRequest = { showColorPicker.value = false }) {
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colors.surface)
                .padding(16.dp)
        ) {
            HsvColorPicker(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .padding(8.dp),
                controller = controller,
                onColorChanged = {
                    lastEnvelope.value = it.hexCode.substring(2)
                    Log.d("bbb", "ColorList() called with: colorEnvelope = $controller $it")
                },
            )
            Spacer(Modifier.height(8.dp))
            AlphaSlider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(35.dp),
                controller = controller,
                borderRadius = 8.dp,
            )
            Spacer(Modifier.height(12.dp))
            BrightnessSlider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(35.dp),
                controller = controller,
                borderRadius = 8.dp,
            )
            Spacer(Modifier.height(28.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                AlphaTile(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    controller = controller,
                )
                Spacer(Modifier.width(16.dp))
                // The field only displays the hex text; onValueChange ignores input and readOnly
                // blocks editing.
                TextField(
                    value = "#${lastEnvelope.value}",
                    onValueChange = { },
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, Color.Gray, RoundedCornerShape(8.dp)),
                    readOnly = true,
                    textStyle = MaterialTheme.typography.h6.copy(
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = MaterialTheme.colors.onSurface,
                        backgroundColor = Color(0xFF05051D),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    ),
                    shape = RoundedCornerShape(8.dp),
                )
                Spacer(Modifier.width(16.dp))
                Button(
                    onClick = {
                        colorState.color = GradientColor(
                            color = controller.selectedColor.value.toArgb()
                        )
                        colorState.opacity = controller.selectedColor.value.alpha
                        showColorPicker.value = false
                    },
                    modifier = Modifier.size(56.dp),
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
                    contentPadding = PaddingValues(4.dp),
                    elevation = ButtonDefaults.elevation(
                        0.dp, 0.dp, 0.dp, 0.dp, 0.dp
                    )
                ) {
                    Icon(
                        painterResource(R.drawable.ic_save),
                        "",
                        tint = Color.White,
                        modifier = Modifier
                            .size(30.dp)
                    )
                }
            }
        }
    }
}

/**
 * Previews the dialog already open, on a dark gray surface, with a blue starting color and its own
 * controller.
 */
@PreviewPixel
@Composable
private fun pickerPrev() {
    MaterialTheme(colors = darkColors(surface = Color.DarkGray)) {
        Box(modifier = Modifier
            .fillMaxSize(1f)
            .background(Color.DarkGray)
            .clickable {
            }
        ) {
            PickColorDialog(
                remember {
                    mutableStateOf(true)
                },
                controller = rememberColorPickerController(),
                colorState = remember {
                    ColorState(GradientColor(Color.Blue.value.toInt()))
                }
            )
        }
    }
}
