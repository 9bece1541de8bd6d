/*
 * A sealed set of settings entry kinds, so a when over them can be exhaustive; only App carries
 * data.
 */
package com.garlero.rolly.settings.data

sealed class SettingType {
    class App(val packageName: String): SettingType()
    object Instagram: SettingType()
    object TikTok: SettingType()
    object Premium: SettingType()
    object Support: SettingType()
    object RateUs: SettingType()
    object DevPage: SettingType()
    object Privacy: SettingType()
    object Eula: SettingType()
    object Watermark: SettingType()
}
