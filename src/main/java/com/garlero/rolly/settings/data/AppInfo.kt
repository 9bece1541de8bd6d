/*
 * Defines a fixed catalog of apps, each with a display name, package name, icon resource and
 * optional Instagram and TikTok profile links. AppInfo works out whether any link is present, and
 * allApps holds seven entries, of which only the last two leave both links at their null default.
 */
package com.garlero.rolly.settings.data

import com.garlero.resources.R

data class AppInfo(
    val name: String,
    val packageName: String,
    val iconResId: Int,
    val instUrl: String? = null,
    val ttUrl: String? = null,
) {
    /**
     * Computed once at construction, so it is not part of equals or copy; for the last two entries
     * both URLs are null, so it is false.
     */
    val hasSocialUrl = instUrl != null || ttUrl != null
}

/**
 * A read-only list built once; nothing here checks package names for duplicates.
 */
val allApps = listOf(
    AppInfo(
        name = "Sidly Before After",
        packageName = "com.garlero.sidly",
        iconResId = R.drawable.ic_sidly,
        instUrl = "https://www.instagram.com/sampleappone",
        ttUrl = "https://www.tiktok.com/@sampleappone",
    ),
    AppInfo(
        name = "Fontly: fonts art for ig story",
        packageName = "com.ixnerex.fontly",
        iconResId = R.drawable.ic_fontly,
        instUrl = "https://www.instagram.com/sampleapptwo",
        ttUrl = "https://www.tiktok.com/@sampleapptwo",
    ),
    AppInfo(
        name = "Reely: Reels Templates Maker",
        packageName = "com.garlero.reely",
        iconResId = R.drawable.ic_reely,
        instUrl = "https://www.instagram.com/sampleappthree",
        ttUrl = "https://www.tiktok.com/@sampleappthree",
    ),
    AppInfo(
        name = "Boomerang Video Maker & Loops",
        packageName = "com.garlero.boomerang",
        iconResId = R.drawable.ic_boomerang,
        instUrl = "https://www.instagram.com/sampleappfour",
        ttUrl = "https://www.tiktok.com/@sampleappfour",
    ),
    AppInfo(
        name = "Rolly: AI Chatbot Assistant",
        packageName = "com.garlero.rolly",
        iconResId = R.drawable.ic_rolly,
        instUrl = "https://www.instagram.com/sampleappfive",
        ttUrl = "https://www.tiktok.com/@sampleappfive",
    ),
    AppInfo(
        name = "Oddy: photo compare",
        packageName = "com.garlero.sidebyside",
        iconResId = R.drawable.ic_oddy,
    ),
    AppInfo(
        name = "Pixi Collage Maker",
        packageName = "com.garlero.collagemaker",
        iconResId = R.drawable.ic_pixi,
    )
)
