/*
 * Supplies a fixed list of suggested chat prompts, arranged as sections. Each PromptHeaderData
 * gives a section icon and a title string id, and the PromptItemData entries after it give prompt
 * string ids. Nothing links a prompt to its header except its position, so a prompt belongs to the
 * nearest header above it. The list holds only resource ids, so the actual text must be resolved
 * wherever it is shown.
 */
package com.garlero.rolly.chat.oldchat.data

import com.garlero.resources.R

/**
 * As an object, this is a single instance, and the list is built once, on first access, then
 * shared by every caller.
 */
object PromptsSource {
    /**
     * Both entry types must be PromptData subtypes for this to compile, so readers tell headers
     * from prompts by their type. The list has 27 entries: 9 headers and 18 prompts. Advice has
     * three prompts, the fun section one, and the rest two each. Inserting a prompt above the
     * wrong header moves it into that header's section.
     */
    val items: List<PromptData> = listOf(
        PromptHeaderData(
            icon = R.drawable.ic_chat_explain,
            title = com.ixnerex.localize.R.string.chat_explain_title
        ),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_explain_relativity),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_explain_cat),
        PromptHeaderData(
            icon = R.drawable.ic_chat_translate,
            title = com.ixnerex.localize.R.string.chat_translate_title
        ),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_translate_chinese),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_translate_german),
        PromptHeaderData(
            icon = R.drawable.ic_chat_write,
            title = com.ixnerex.localize.R.string.chat_write_title
        ),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_write_poem),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_write_rap),
        PromptHeaderData(
            icon = R.drawable.ic_chat_social,
            title = com.ixnerex.localize.R.string.chat_social_title
        ),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_social_tweet),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_social_instagram),
        PromptHeaderData(
            icon = R.drawable.ic_chat_ideas,
            title = com.ixnerex.localize.R.string.chat_idea_title
        ),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_idea_video),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_idea_script),
        PromptHeaderData(
            icon = R.drawable.ic_chat_email,
            title = com.ixnerex.localize.R.string.chat_email_title
        ),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_email_refuse),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_email_breakfast),
        PromptHeaderData(
            icon = R.drawable.ic_chat_dish,
            title = com.ixnerex.localize.R.string.chat_recipes_title
        ),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_recipes_pizza),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_recipes_steak),
        PromptHeaderData(
            icon = R.drawable.ic_chat_advice,
            title = com.ixnerex.localize.R.string.chat_advice_title
        ),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_advice_date),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_advice_gift),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_advice_rich),
        PromptHeaderData(
            icon = R.drawable.ic_chat_joke,
            title = com.ixnerex.localize.R.string.chat_fun_title
        ),
        PromptItemData(prompt = com.ixnerex.localize.R.string.chat_fun_joke),
    )
}
