package com.garlero.rolly.chat.oldchat.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** An entry of the predefined prompts list: a group header or a prompt. */
sealed interface PromptData

data class PromptHeaderData(
    @DrawableRes val icon: Int,
    @StringRes val title: Int
) : PromptData

/** The prompt's text is both what the row shows and what it starts a chat with. */
data class PromptItemData(@StringRes val prompt: Int) : PromptData {
    @get:StringRes
    val title: Int get() = prompt
}
