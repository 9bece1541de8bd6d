package com.garlero.settings.ui

import androidx.annotation.DrawableRes
import com.ixnerex.commonandroid.R

/** One drawer row: its icon (tinted or not) and title. The defaults are the premium row. */
data class DrawerItemData(
    @DrawableRes val iconResId: Int = R.drawable.ic_drawer_premium,
    val applyIconTint: Boolean = true,
    val title: String = "",
)
