/*
 * Provides tab composables in several styles: a self-shrinking uppercase label, a pill-shaped
 * button tab styled from a composition local, an animated Material tab row and a Material tab with
 * an optional leading icon. RoundedTab reads its colors from LocalRoundedTabAppearance, so a
 * caller changes all rounded tabs below it by providing a different appearance. FontlyTabRow only
 * lays out whatever tabs it is given and draws the selection indicator, so callers pair it with
 * tabs such as ScrolledTab. A preview renders the label and a rounded tab together.
 */
package com.ixnerex.commonandroid.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.engine.R

@Composable
fun OptionsTab(title: String) {
    // Once set to true this flag is never reset, so the text stays drawn even if a later layout
    // overflows again.
    val textWasReduced = remember { mutableStateOf(false) }
    // Neither state is keyed on title, so a new title starts from the already reduced size rather
    // than from 13.sp.
    val fontSize = remember { mutableStateOf(13.sp) }

    // Shrink the font until the text fits its width; draw it only once it fits
    Text(
        text = title.uppercase(),
        modifier = Modifier
            .padding(12.dp, 8.dp)
            .drawWithContent {
                // Skipping the draw hides the intermediate, overflowing layouts, so the user only
                // sees the size that fits.
                if (textWasReduced.value) {
                    drawContent()
                }
            }
        ,
        fontSize = fontSize.value,
        onTextLayout = { result ->
            if (result.didOverflowWidth) {
                // Each overflow shrinks the size by 10% and triggers another layout, for example
                // 13.sp, then 11.7.sp, then 10.53.sp. This repeats until a layout fits; there is
                // no lower bound.
                fontSize.value *= 0.90f
            } else {
                textWasReduced.value = true
            }
        }
    )
}

/**
 * Static local: changing the provided value recomposes the whole subtree below the provider, which
 * suits a rarely changed theme-like appearance.
 */
val LocalRoundedTabAppearance = staticCompositionLocalOf { RoundedTabAppearance() }

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RoundedTab(
    modifier: Modifier = Modifier,
    iconResId: Int = R.drawable.delete_frame,
    title: String = "\u0421alligraphy",
    fontSize: TextUnit = 14.sp,
    selected: Boolean = false,
    allCaps: Boolean = false,
    boldText: Boolean = false,
    onClick: () -> Unit = {}
) {
    val appearance = LocalRoundedTabAppearance.current
    // Turning off minimum touch target enforcement stops Material from padding the button up to
    // its minimum touch size, so the pill keeps its compact 4.dp vertical padding.
    CompositionLocalProvider(
        LocalMinimumTouchTargetEnforcement provides false
    ) {
        val background = if (selected) appearance.tabActiveColor else appearance.tabInactiveColor
        val foreground =
            if (selected) appearance.tabContentColor else appearance.tabContentInactiveColor
        val colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = background,
            contentColor = foreground,
            disabledContentColor = appearance.tabInactiveColor
        )
        val borderColor =
            if (selected) appearance.tabBorderColor else appearance.tabBorderInactiveColor
        // A null border color for the current state gives a transparent 1.dp border, which keeps
        // the tab the same size in both states.
        val tabBorderStroke = BorderStroke(1.dp, borderColor ?: Color.Transparent)

        Button(
            onClick = onClick,
            modifier = modifier,
            elevation = null,
            shape = RoundedCornerShape(20.dp),
            border = tabBorderStroke,
            colors = colors,
            contentPadding = PaddingValues(16.dp, 4.dp)
        ) {
            // -1 means no icon. The spacer below is added only when both an icon and a title are
            // shown.
            if (iconResId != -1) {
                val iconPainter = painterResource(id = iconResId)
                val tint =
                    if (selected) appearance.tabContentColor
                    else appearance.tabContentInactiveColor
                Icon(
                    iconPainter,
                    contentDescription = "Tab item icon",
                    modifier = Modifier.size(16.dp),
                    tint = tint
                )
            }

            // A blank title omits the text entirely, leaving an icon-only tab.
            if (title.isNotBlank()) {
                if (iconResId != -1) {
                    Spacer(modifier = Modifier.width(6.dp))
                }
                val text = if (allCaps) title.uppercase() else title
                val color =
                    if (selected) appearance.tabContentColor else appearance.tabContentInactiveColor
                Text(
                    text = text,
                    color = color,
                    fontSize = fontSize,
                    fontWeight = if (boldText) FontWeight.Bold else FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}

@Composable
fun FontlyTabRow(
    selectedTabIndex: Int,
    backgroundColor: Color = MaterialTheme.colors.background,
    visibleState: State<Boolean> = mutableStateOf(true),
    tabs: @Composable () -> Unit
) {
    // Hiding collapses the row vertically instead of just fading it, so content below moves up.
    AnimatedVisibility(
        visible = visibleState.value,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        // selectedTabIndex must be a valid index into the tabs passed in, because the indicator
        // looks it up directly in tabPositions.
        TabRow(
            selectedTabIndex = selectedTabIndex,
            backgroundColor = backgroundColor,
            indicator = { tabPositions: List<TabPosition> ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                    color = MaterialTheme.colors.primary
                )
            },
            tabs = tabs
        )
    }
}


@Composable
fun ScrolledTab(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    iconResId: Int? = null,
    content: @Composable RowScope.() -> Unit
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier.padding(8.dp),
        selectedContentColor = MaterialTheme.colors.primary,
        unselectedContentColor = MaterialTheme.colors.onSurface,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null iconResId renders only the caller's content, with no gap reserved for an
            // icon.
            iconResId?.let {
                Icon(painterResource(it), "tab icon")
            }
            content()
        }
    }
}

@Preview
@Composable
private fun tabPrev() {
    Surface {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.padding(16.dp)
        ) {
            OptionsTab(title = "text")

            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Relies on RoundedTab's default icon and title, at a fractional width so the
                // preview shows how the pill looks in a narrow slot.
                RoundedTab(modifier = Modifier.fillMaxWidth(0.27f))
            }

        }
    }
}
