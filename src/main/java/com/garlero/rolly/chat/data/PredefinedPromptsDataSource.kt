/*
 * Holds a fixed prompt list, empty by default, which subclasses can replace by overriding items.
 */
package com.garlero.rolly.chat.data

import com.garlero.rolly.chat.oldchat.data.PromptData

open class PredefinedPromptsDataSource(
    private val predefinedItems: List<PromptData> = emptyList()
) {
    open val items: List<PromptData> get() = predefinedItems
}
