package com.garlero.rolly.tasks.data

import com.garlero.rolly.tasks.model.ChipFilterData
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskItemHeaderData
import com.garlero.rolly.tasks.model.TaskListItemData
import com.garlero.rolly.tasks.model.TaskType
import com.ixnerex.localize.R

/**
 * This holds fixed, in-memory definitions. Entries refer only to resource ids and string keys,
 * with no state that changes after the object is initialized.
 */
object TaskSource {

    /**
     * The numbers 1 to 6 are the same as the taskId values of the header groups in list, so a chip
     * with one of those numbers lines up with one group: 1 with the header and items that have
     * taskId 1, and so on. 999999, 777777 and -1 match no taskId in list. A chip with one of those
     * numbers therefore picks out no group by taskId. Adding a group to list needs a chip here
     * with the same taskId, or that group has no chip of its own.
     */
    val chipItems = listOf(
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_favorites_title,
            999999
        ),
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_user_defined,
            777777
        ),
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_all_title,
            -1
        ),
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_text_title,
            1
        ),
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_social_title,
            2
        ),
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_creator_title,
            3
        ),
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_business_title,
            4
        ),
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_email_title,
            5
        ),
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_personal_title,
            6
        )
    )

    /**
     * The order matters. Each TaskItemHeaderData comes directly before the items with the same
     * taskId. Items are never mixed across groups, so the list can be shown as sections in
     * sequence. Group 1 numbers its items 1 to 4. Every other group uses taskId * 10 + position,
     * for example the third business item is 4 * 10 + 3 = 43. This keeps taskItemId unique across
     * the whole list. The scheme allows at most nine items per group before ids run into the next
     * group. A tenth item in group 2 would be 30, which is outside the 31 to 35 range that group 3
     * already uses but breaks the pattern. backEndTaskId is unique per item, which
     * getTaskIdByBackEndId relies on.
     */
    val list: List<TaskListItemData> = listOf(

        TaskItemHeaderData(
            taskId = 1,
            text = R.string.prompt_text_subtitle,
            iconId = com.garlero.resources.R.drawable.ic_task_write
        ),
        TaskItemData(
            titleText = R.string.prompt_write_text_title,
            infoText = R.string.prompt_write_text_info,
            fieldNameText = R.string.prompt_field_text,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 1,
            taskItemId = 1,
            backEndTaskId = "writeText"
        ),
        TaskItemData(
            titleText = R.string.prompt_summarize_title,
            infoText = R.string.prompt_summarize_info,
            fieldNameText = R.string.prompt_field_text,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 1,
            taskItemId = 2,
            backEndTaskId = "summarize"
        ),
        TaskItemData(
            titleText = R.string.prompt_improve_text_title,
            infoText = R.string.prompt_improve_text_info,
            fieldNameText = R.string.prompt_field_text,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 1,
            taskItemId = 3,
            backEndTaskId = "improveText"
        ),
        TaskItemData(
            titleText = R.string.prompt_translate_title,
            infoText = R.string.prompt_translate_info,
            fieldNameText = R.string.prompt_field_text_add,
            fieldSubtitleText = R.string.prompt_field_language,
            taskId = 1,
            taskItemId = 4,
            backEndTaskId = "translate",
            fieldValueType = TaskType.TRANSLATE
        ),


        TaskItemHeaderData(
            taskId = 2,
            text = R.string.prompt_social_subtitle,
            iconId = com.garlero.resources.R.drawable.ic_task_social
        ),
        TaskItemData(
            iconId = com.garlero.resources.R.drawable.ic_promt_twitter,
            titleText = R.string.prompt_create_tweet_title,
            infoText = R.string.prompt_create_tweet_info,
            fieldNameText = R.string.prompt_field_text,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 2,
            taskItemId = 21,
            backEndTaskId = "createTweet"
        ),
        TaskItemData(
            iconId = com.garlero.resources.R.drawable.ic_promt_twitter,
            titleText = R.string.prompt_text_to_tweet_title,
            infoText = R.string.prompt_text_to_tweet_info,
            fieldNameText = R.string.prompt_field_text_add,
            taskId = 2,
            taskItemId = 22,
            backEndTaskId = "textToTweet"
        ),
        TaskItemData(
            iconId = com.garlero.resources.R.drawable.ic_promt_in,
            titleText = R.string.prompt_post_for_linkedin_title,
            infoText = R.string.prompt_post_for_linkedin_info,
            fieldNameText = R.string.prompt_field_text_talk,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 2,
            taskItemId = 23,
            backEndTaskId = "postToLinkedin"
        ),
        TaskItemData(
            iconId = com.garlero.resources.R.drawable.ic_promt_inst,
            titleText = R.string.prompt_text_for_instagram_title,
            infoText = R.string.prompt_text_for_instagram_info,
            fieldNameText = R.string.prompt_field_text_post,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 2,
            taskItemId = 24,
            backEndTaskId = "textToInstagram"
        ),
        TaskItemData(
            iconId = com.garlero.resources.R.drawable.ic_promt_tt,
            titleText = R.string.prompt_caption_for_tiktok_title,
            infoText = R.string.prompt_caption_for_tiktok_info,
            fieldNameText = R.string.prompt_field_text_post,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 2,
            taskItemId = 25,
            backEndTaskId = "captionForTikTok"
        ),


        TaskItemHeaderData(
            taskId = 3,
            text = R.string.prompt_creator_title,
            iconId = com.garlero.resources.R.drawable.ic_task_creator
        ),
        TaskItemData(
            titleText = R.string.prompt_viral_video_idea_title,
            infoText = R.string.prompt_viral_video_idea_info,
            fieldNameText = R.string.prompt_field_text_wishes,
            taskId = 3,
            taskItemId = 31,
            backEndTaskId = "viralVideoIdea"
        ),
        TaskItemData(
            titleText = R.string.prompt_write_lyrics_title,
            infoText = R.string.prompt_write_lyrics_info,
            fieldNameText = R.string.prompt_field_text_song,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_genre_default_rock,
            fieldSubtitleInfoText = R.string.prompt_field_genre_song_info,
            taskId = 3,
            taskItemId = 32,
            backEndTaskId = "writeLyrics"
        ),
        TaskItemData(
            titleText = R.string.prompt_write_a_verse_title,
            infoText = R.string.prompt_write_a_verse_info,
            fieldNameText = R.string.prompt_field_text_poem,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_genre_default_fantastic,
            fieldSubtitleInfoText = R.string.prompt_field_genre_story_info,
            taskId = 3,
            taskItemId = 33,
            backEndTaskId = "writeVerse"
        ),
        TaskItemData(
            titleText = R.string.prompt_short_film_title,
            infoText = R.string.prompt_short_film_info,
            fieldNameText = R.string.prompt_field_text_movie,
            taskId = 3,
            taskItemId = 34,
            backEndTaskId = "shortFilm"
        ),
        TaskItemData(
            titleText = R.string.prompt_create_story_title,
            infoText = R.string.prompt_create_story_info,
            fieldNameText = R.string.prompt_field_text_story,
            taskId = 3,
            taskItemId = 35,
            backEndTaskId = "createStory"
        ),

        TaskItemHeaderData(
            taskId = 4,
            text = R.string.prompt_business_title,
            iconId = com.garlero.resources.R.drawable.ic_task_business
        ),
        TaskItemData(
            titleText = R.string.prompt_company_name_title,
            infoText = R.string.prompt_company_name_info,
            fieldNameText = R.string.prompt_field_text_company,
            taskId = 4,
            taskItemId = 41,
            backEndTaskId = "companyName"
        ),
        TaskItemData(
            titleText = R.string.prompt_find_domain_title,
            infoText = R.string.prompt_find_domain_info,
            fieldNameText = R.string.prompt_field_text_company,
            taskId = 4,
            taskItemId = 42,
            backEndTaskId = "findDomain"
        ),
        TaskItemData(
            titleText = R.string.prompt_company_description_title,
            infoText = R.string.prompt_company_description_info,
            fieldNameText = R.string.prompt_field_text_company,
            fieldInfoText = R.string.prompt_field_company_name,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_professional,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 4,
            taskItemId = 43,
            backEndTaskId = "companyDescription"
        ),
        TaskItemData(
            titleText = R.string.prompt_slogan_title,
            infoText = R.string.prompt_slogan_info,
            fieldNameText = R.string.prompt_field_text_company,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_professional,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 4,
            taskItemId = 44,
            backEndTaskId = "slogan"
        ),
        TaskItemData(
            titleText = R.string.prompt_product_description_title,
            infoText = R.string.prompt_product_description_info,
            fieldNameText = R.string.prompt_field_text_product,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_professional,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 4,
            taskItemId = 45,
            backEndTaskId = "productDescription"
        ),
        TaskItemData(
            titleText = R.string.prompt_vacancy_description_title,
            infoText = R.string.prompt_vacancy_description_info,
            fieldNameText = R.string.prompt_field_text_vacancy,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_professional,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 4,
            taskItemId = 46,
            backEndTaskId = "vacancyDescription"
        ),


        TaskItemHeaderData(
            taskId = 5,
            text = R.string.chat_email_title,
            iconId = com.garlero.resources.R.drawable.ic_task_email
        ),
        TaskItemData(
            titleText = R.string.prompt_write_email_title,
            infoText = R.string.prompt_write_email_info,
            fieldNameText = R.string.prompt_field_email,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_professional,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 5,
            taskItemId = 51,
            backEndTaskId = "writeEmail"
        ),
        TaskItemData(
            titleText = R.string.prompt_selling_headline_title,
            infoText = R.string.prompt_selling_headline_info,
            fieldNameText = R.string.prompt_field_email,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_professional,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 5,
            taskItemId = 52,
            backEndTaskId = "sellingHeadline"
        ),


        TaskItemData(
            titleText = R.string.prompt_improve_your_email_title,
            infoText = R.string.prompt_improve_your_email_info,
            fieldNameText = R.string.prompt_field_insert,
            taskId = 5,
            taskItemId = 53,
            backEndTaskId = "improveYourEmail"
        ),
        TaskItemHeaderData(
            taskId = 6,
            text = R.string.prompt_personal_title,
            iconId = com.garlero.resources.R.drawable.ic_task_personal
        ),
        TaskItemData(
            titleText = R.string.prompt_birthday_title,
            infoText = R.string.prompt_birthday_info,
            fieldNameText = R.string.prompt_field_congratulations,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 6,
            taskItemId = 61,
            backEndTaskId = "birthday"
        ),


        TaskItemData(
            titleText = R.string.prompt_excuse_me_title,
            infoText = R.string.prompt_excuse_me_info,
            fieldNameText = R.string.prompt_field_excuse,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 6,
            taskItemId = 62,
            backEndTaskId = "excuseMe"
        ),
        TaskItemData(
            titleText = R.string.prompt_invitation_title,
            infoText = R.string.prompt_invitation_info,
            fieldNameText = R.string.prompt_field_event,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 6,
            taskItemId = 63,
            backEndTaskId = "invitation"
        ),
        TaskItemData(
            titleText = R.string.prompt_speech_title,
            infoText = R.string.prompt_speech_info,
            fieldNameText = R.string.prompt_field_speech,
            fieldSubtitleText = R.string.prompt_field_tone,
            fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
            fieldSubtitleInfoText = R.string.prompt_field_tone_info,
            taskId = 6,
            taskItemId = 64,
            backEndTaskId = "speech"
        ),


        )

    /**
     * This is the writeText item, taskId 1 and taskItemId 1, because it is the first TaskItemData
     * in list. Headers are skipped by the filter. Putting another item before it, or a new group
     * ahead of group 1, changes this default without any other edit. The initializer reads list,
     * so it must stay declared after list. first() throws at object initialization if list ever
     * holds no TaskItemData.
     */
    val defTaskItemData = list.filterIsInstance<TaskItemData>().first()

    /**
     * This item sits outside list. Its taskId and taskItemId of 0 match no header or item there,
     * so a lookup by either id will not find it. It shares the field setup and backEndTaskId
     * "writeText" with the first item of group 1, and only the title and info resources differ.
     */
    val plainTaskItemData = TaskItemData(
        titleText = R.string.empty,
        infoText = R.string.empty,
        fieldNameText = R.string.prompt_field_text,
        fieldSubtitleText = R.string.prompt_field_tone,
        fieldSubtitleDefaultValueText = R.string.prompt_field_tone_default_neutral,
        fieldSubtitleInfoText = R.string.prompt_field_tone_info,
        taskId = 0,
        taskItemId = 0,
        backEndTaskId = "writeText"
    )

    /**
     * Returns the taskId of the group, not the taskItemId. For example "summarize" gives 1, not 2,
     * and "captionForTikTok" gives 2, not 25. Returns null when no item has that backEndTaskId,
     * including for an empty input. Headers are skipped because they have no backEndTaskId. Each
     * call scans list from the start, so if two items ever shared a backEndTaskId, the earlier one
     * would win. plainTaskItemData is not in list, so "writeText" resolves to 1 and never to its
     * taskId of 0.
     */
    fun getTaskIdByBackEndId(backEndTaskId:String):Int? {
        return list.filterIsInstance<TaskItemData>().firstOrNull{
            // The match ignores case, so "WriteText" and "writetext" both find the writeText item.
            // Two backEndTaskId values that differ only in case would collide here.
            it.backEndTaskId.equals(backEndTaskId,true)
        }?.taskId
    }

}
