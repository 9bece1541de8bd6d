package com.garlero.rolly.chat.markdown

import com.garlero.rolly.chat.ui.data.FormattedChatData
import com.garlero.rolly.chat.ui.data.WineModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object FormattedParser {
    /**
     * Функция для парсинга входной строки.
     * Она ищет JSON-блок в строке формата ```json ... ```.
     * Если обертка не найдена, пытается парсить всю строку как JSON.
     *
     * @param markdownString Строка, которая может содержать JSON в формате Markdown.
     * @return Объект типа FormattedChatData, представляющий разобранный JSON, или null.
     */
    fun parse(markdownString: String): FormattedChatData? {
        val json = Json {
            ignoreUnknownKeys = true
        }

// Регулярное выражение для поиска JSON-блока в Markdown, даже с разрывами строк
        val jsonBlockRegex = Regex("```json\\s*(\\{.*?\\})\\s*```", RegexOption.DOT_MATCHES_ALL)

        // The first ```json block wins, and the lazy match ends at the first } followed by the
        // closing fence. Otherwise the whole text is used only if it starts with {. Invalid JSON
        // or a non-object root gives null.
        val jsonStringToParse = jsonBlockRegex.find(markdownString)?.groups?.get(1)?.value
            ?: markdownString.takeIf { it.trim().startsWith("{") }

        val requestTypeValue = try {
            // Parse the string into a JsonElement
            val jsonElement = json.parseToJsonElement(jsonStringToParse ?: "{}")

            // Extract the 'requestType' field value
            // We safely access the field from the root JsonObject
            jsonElement.jsonObject[REQUEST_TYPE_KEY]?.jsonPrimitive?.content
        } catch (e: Exception) {
            println("Invalid JSON: $e")
            return null
        }

        // With no JSON found, the {} fallback only keeps the requestType lookup from failing; null
        // is returned.
        if (jsonStringToParse != null) {
            return try {
                when {
                    // VERY IMPORTANT: if ignoreUnknownKeys is false, parsing will fail here.
                    // Since we added it, this should work for the rest of the WineModel data.
                    requestTypeValue != null && (
                            requestTypeValue == WINE_REQUEST_TYPE ||
                                    requestTypeValue == WHISKEY_REQUEST_TYPE ||
                                    requestTypeValue == WHISKEY_REQUEST_TYPE_OLD
                            ) -> {
                        // Decoding errors here are caught and give null.
                        val wineModel = json.decodeFromString(WineModel.serializer(), jsonStringToParse)
                        FormattedChatData.WineFormattedChatData(wineModel)

                    }

                    else -> {
                        null
                    }
                }
            } catch (e: Exception) {
                println("Invalid JSON: $e")

                null
            }
        } else {
            return null
        }
    }
}
