/*
 * A ratio picker: a tappable row shows the icon and label of the entry whose ratio equals
 * currentRatio, and tapping it opens a dropdown listing every entry of ratioList. Picking an item
 * passes its float to onChoose and closes the menu. The caller owns the selected value, while only
 * the menu's open state lives here. The helpers at the end map any float to the nearest preset and
 * expose the preset list under distinct JVM names.
 */
package com.garlero.rolly.image.ui.image.config

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.garlero.resources.R

import kotlin.math.abs

/**
 * Order matters: findClosest keeps the earlier entry on ties, and DefImageRatioItem picks by
 * position.
 */
val RatioList = listOf(
    RatioData("9:16", R.drawable.ic_ratio_9_16, 9f / 16),
    RatioData("3:4", R.drawable.ic_ratio_3_4, 3f / 4),
    RatioData("1:1", R.drawable.ic_ratio_1_1, 1f),
    RatioData("16:9", R.drawable.ic_ratio_16_9, 16f / 9f),
)
/**
 * Index 2 is the 1:1 entry, so reordering RatioList changes this fallback.
 */
val DefImageRatioItem = RatioList[2]

@Composable
fun ChooseRatioPopup(
    modifier: Modifier = Modifier,
    currentRatio: Float,
    ratioList: List<RatioData> = RatioList,
    onChoose: (Float) -> Unit
) {
    var showPopupRatio by remember { mutableStateOf(false) }

    // Matching uses exact float equality, so a value such as 0.5626 matches nothing and shows 1:1
    // rather than 9:16. The lookup reruns only when currentRatio changes.
    val data = remember(currentRatio) {
        ratioList.firstOrNull { it.ratio == currentRatio }
            ?: DefImageRatioItem
    }

    Box(
        modifier = modifier,
    ) {
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable {
                    // Toggling rather than setting true lets a second tap on the row close the
                    // open menu.
                    showPopupRatio = !showPopupRatio
                }
                .padding(8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(data.imageResId),
                contentDescription = "ratio icon",
                tint = MaterialTheme.colorScheme.primary,
            )
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(com.ixnerex.localize.R.string.size, data.title),
                color = MaterialTheme.colorScheme.primary
            )
        }

        // DropdownMenu takes its container shape from the theme's extraSmall shape, so overriding
        // it here rounds only this menu.
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(
                extraSmall = RoundedCornerShape(16.dp)
            )
        ) {
            DropdownMenu(
                expanded = showPopupRatio,
                onDismissRequest = { showPopupRatio = false },
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.surface)
                    .defaultMinSize(minWidth = 130.dp)
            ) {
                // The divider goes before every item except the first, so it only ever sits
                // between two items.
                ratioList.forEachIndexed { index, item ->
                    if (index != 0) {
                        HorizontalDivider(
                            color = MaterialTheme.colorScheme.background
                        )
                    }
                    // isSelected compares against data, so when currentRatio matches nothing the
                    // 1:1 fallback is highlighted if it is in the list.
                    RatioItem(
                        onClick = {
                            onChoose(item.ratio)
                            showPopupRatio = false
                        },
                        data = item,
                        isSelected = item == data
                    )
                }
            }
        }
    }
}

/**
 * Draws one menu row, with text and leading icon in primary when selected and onSurface otherwise.
 */
@Composable
private fun RatioItem(
    onClick: () -> Unit,
    data: RatioData,
    isSelected: Boolean,
) {
    val itemColors = MenuDefaults.itemColors(
        textColor = if (isSelected) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.onSurface,
        leadingIconColor = if (isSelected) MaterialTheme.colorScheme.primary
        else MaterialTheme.colorScheme.onSurface
    )

    return DropdownMenuItem(
        text = {
            Text(
                text = data.title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        },
        onClick = onClick,
        leadingIcon = {
            Icon(
                painter = painterResource(data.imageResId),
                contentDescription = "ratio icon"
            )
        },
        colors = itemColors
    )
}

/**
 * Linear scan that keeps the entry with the smallest absolute distance. For 0.7 the distances are
 * 0.1375 for 9:16 and 0.05 for 3:4, so 3:4 wins. The strict greater-than keeps the earlier entry
 * on a tie: 0.875 is 0.125 from both 3:4 and 1:1 and returns 3:4.
 */
fun findClosest(ratio: Float): RatioData {
    var min: RatioData? = null
    for (item in RatioList) {
        if (min == null) {
            min = item
        } else {
            val oldDiff = abs(min.ratio - ratio)
            val newDiff = abs(item.ratio - ratio)
            if (oldDiff > newDiff) {
                min = item
            }
        }
    }

    // Only reached when RatioList is empty.
    return min ?: DefImageRatioItem
}

/**
 * The extension also compiles to a static findClosest(float), so it is renamed to avoid clashing
 * with the function above.
 */
@JvmName("findClosestRatio")
fun Float.findClosest(): RatioData = findClosest(this)

/**
 * This function and the property getter below would both be getRatioList on the JVM, so each gets
 * its own name.
 */
@JvmName("ratioListOf")
fun getRatioList(): List<RatioData> = RatioList

val ratioList: List<RatioData>
    @JvmName("defaultRatioList") get() = RatioList
