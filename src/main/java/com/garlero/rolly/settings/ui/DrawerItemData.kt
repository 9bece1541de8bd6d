/*
 * Display data for one drawer row; the defaults describe a premium entry.
 */
package com.garlero.rolly.settings.ui

import com.garlero.resources.R

data class DrawerItemData(
    val iconResId: Int = R.drawable.ic_drawer_premium,
    val applyIconTint: Boolean = true,
    val title: String = "Try premium"
)
