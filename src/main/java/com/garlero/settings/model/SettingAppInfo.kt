package com.garlero.settings.model

import kotlinx.serialization.Serializable

/**
 * Информация о приложении
 * @param packageName - Тут идентификатор приложения
 * */
@Serializable
data class SettingAppInfo(
    val name: String,
    val image: String,
    val packageName: String,
    val version : Int =0,
)
