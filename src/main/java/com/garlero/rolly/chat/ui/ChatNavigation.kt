package com.garlero.rolly.chat.ui

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.garlero.rolly.chat.oldchat.data.db.entity.CompletionBasedChatFeature

const val CHAT_ID_ARG = "chatId"
const val CHAT_TEXT_ARG = "text"
const val CHAT_PROMPT_ARG = "promptText"
const val CHAT_IMAGE_ARG = "imagePath"
const val CHAT_FEATURE_ARG = "feature"

/**
 * The chat screen's route. With a chatId it shows that chat; with a text it starts a new chat with
 * that message (promptText, when given, is what the server gets instead of the text); with
 * neither it is an empty chat.
 */
const val chatNavigationRoute =
    "chat?$CHAT_ID_ARG={$CHAT_ID_ARG}&$CHAT_TEXT_ARG={$CHAT_TEXT_ARG}&$CHAT_PROMPT_ARG={$CHAT_PROMPT_ARG}" +
        "&$CHAT_IMAGE_ARG={$CHAT_IMAGE_ARG}&$CHAT_FEATURE_ARG={$CHAT_FEATURE_ARG}"

val chatNavArguments = listOf(CHAT_ID_ARG, CHAT_TEXT_ARG, CHAT_PROMPT_ARG, CHAT_IMAGE_ARG, CHAT_FEATURE_ARG).map {
    navArgument(it) {
        type = NavType.StringType
        nullable = true
        defaultValue = null
    }
}

private fun chatRoute(vararg args: Pair<String, String?>): String =
    "chat?" + args.filter { it.second != null }.joinToString("&") { "${it.first}=${Uri.encode(it.second)}" }

fun NavController.createNewChatWithText(
    text: String,
    promptText: String? = null,
    imagePath: String? = null,
    completionBasedChatFeature: CompletionBasedChatFeature = CompletionBasedChatFeature.COMMON_TEXT_CHAT,
    builder: NavOptionsBuilder.() -> Unit = {},
) {
    navigate(
        chatRoute(
            CHAT_TEXT_ARG to text,
            CHAT_PROMPT_ARG to promptText,
            CHAT_IMAGE_ARG to imagePath,
            CHAT_FEATURE_ARG to completionBasedChatFeature.name,
        ),
        builder
    )
}

fun NavController.navigateToChat(chatId: String, builder: NavOptionsBuilder.() -> Unit = {}) {
    navigate(chatRoute(CHAT_ID_ARG to chatId), builder)
}

fun NavController.navigateToNewChat(builder: NavOptionsBuilder.() -> Unit = {}) {
    navigate(chatRoute(), builder)
}
