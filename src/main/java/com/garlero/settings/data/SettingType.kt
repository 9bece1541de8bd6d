package com.garlero.settings.data

/** The drawer rows, as reported to the tap tracker. Only App carries data, a package name. */
sealed class SettingType {
    class App(val packageName: String) : SettingType()
    object Premium : SettingType()
    object ManageSbscr : SettingType()
    object SubscriptionCenter : SettingType()
    object HelpCenter : SettingType()
    object Support : SettingType()
    object RateUs : SettingType()
    object DevPage : SettingType()
    object Privacy : SettingType()
    object Eula : SettingType()
    object Watermark : SettingType()
}
