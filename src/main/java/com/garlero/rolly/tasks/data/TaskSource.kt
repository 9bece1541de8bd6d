/*
 * Holds a fixed, in-memory catalogue of prompt tasks and the filter chips that select among them.
 * Everything lives in one object, so all the values are built once, in declaration order, the
 * first time any member is touched. chipItems pairs a string resource with a category id, and six
 * of those ids (1 to 6) reappear as headerCatId and itemCatId values in list. list is a flat
 * sequence where each TaskItemHeaderData comes right before the TaskItemData entries of its
 * category. defTaskItemData and getTaskIdByBackEndId both read list, so list must be built before
 * them.
 */
package com.garlero.rolly.tasks.data

import com.garlero.rolly.tasks.model.ChipFilterData
import com.garlero.rolly.tasks.model.TaskItemData
import com.garlero.rolly.tasks.model.TaskItemHeaderData
import com.garlero.rolly.tasks.model.TaskListItemData
import com.garlero.rolly.tasks.model.TaskType
import com.garlero.rolly.tasks.model.userTaskCatId
import com.ixnerex.localize.R

/**
 * Shared, stateless catalogue; its vals are created once and callers receive the same list
 * instances each time.
 */
object TaskSource {

    /**
     * Nine filter chips, each a label resource and an id, in display order. Ids 1 through 6 equal
     * the itemCatId values used in list, so a chip with id 4 lines up with the six tasks under
     * headerCatId 4. The ids 999999 and -1 match no itemCatId or headerCatId in list. Any code
     * that filters list by a chip id must therefore treat those two ids, and userTaskCatId,
     * separately. The value of userTaskCatId is defined elsewhere and is not checked against list
     * here.
     */
    val chipItems = listOf(
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_favorites_title,
            999999
        ),
        com.garlero.rolly.tasks.model.ChipFilterData(
            R.string.prompt_user_defined,
            userTaskCatId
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
     * Ordered rows for one scrolling list: a header, then its tasks, for categories 1 to 6 in
     * turn. Each header's headerCatId equals the itemCatId of the tasks that follow it. To add a
     * task, place it after its header and give it that header's id. taskId follows category times
     * ten plus a running number (21 to 25, 31 to 35, 41 to 46, 51 to 53, 61 to 64); category 1 is
     * the exception and uses 1 to 4. All 27 backEndTaskId strings differ, even ignoring case. That
     * keeps getTaskIdByBackEndId unambiguous, so a new task needs a fresh backend id. Tasks that
     * leave out the top or bottom field arguments, or taskType, get TaskItemData's own defaults.
     * The translate entry sets bottomFieldKeyResId without a value or caption and is the only
     * entry that sets taskType. Headers 3, 4 and 6 reuse the same title resources as the matching
     * chips; headers 1, 2 and 5 use other strings.
     */
    val list: List<TaskListItemData> = listOf(

        TaskItemHeaderData(
            headerCatId = 1,
            title = R.string.prompt_text_subtitle,
            icon = com.garlero.resources.R.drawable.ic_task_write
        ),
        TaskItemData(
            titleResId = R.string.prompt_write_text_title,
            subtitleResId = R.string.prompt_write_text_info,
            messageKeyResId = R.string.prompt_field_text,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 1,
            taskId = 1,
            backEndTaskId = "writeText"
        ),
        TaskItemData(
            titleResId = R.string.prompt_summarize_title,
            subtitleResId = R.string.prompt_summarize_info,
            messageKeyResId = R.string.prompt_field_text,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 1,
            taskId = 2,
            backEndTaskId = "summarize"
        ),
        TaskItemData(
            titleResId = R.string.prompt_improve_text_title,
            subtitleResId = R.string.prompt_improve_text_info,
            messageKeyResId = R.string.prompt_field_text,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 1,
            taskId = 3,
            backEndTaskId = "improveText"
        ),
        TaskItemData(
            titleResId = R.string.prompt_translate_title,
            subtitleResId = R.string.prompt_translate_info,
            messageKeyResId = R.string.prompt_field_text_add,
            bottomFieldKeyResId = R.string.prompt_field_language,
            itemCatId = 1,
            taskId = 4,
            backEndTaskId = "translate",
            taskType = TaskType.TRANSLATE
        ),


        TaskItemHeaderData(
            headerCatId = 2,
            title = R.string.prompt_social_subtitle,
            icon = com.garlero.resources.R.drawable.ic_task_social
        ),
        TaskItemData(
            iconResId = com.garlero.resources.R.drawable.ic_promt_twitter,
            titleResId = R.string.prompt_create_tweet_title,
            subtitleResId = R.string.prompt_create_tweet_info,
            messageKeyResId = R.string.prompt_field_text,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 2,
            taskId = 21,
            backEndTaskId = "createTweet"
        ),
        TaskItemData(
            iconResId = com.garlero.resources.R.drawable.ic_promt_twitter,
            titleResId = R.string.prompt_text_to_tweet_title,
            subtitleResId = R.string.prompt_text_to_tweet_info,
            messageKeyResId = R.string.prompt_field_text_add,
            itemCatId = 2,
            taskId = 22,
            backEndTaskId = "textToTweet"
        ),
        TaskItemData(
            iconResId = com.garlero.resources.R.drawable.ic_promt_in,
            titleResId = R.string.prompt_post_for_linkedin_title,
            subtitleResId = R.string.prompt_post_for_linkedin_info,
            messageKeyResId = R.string.prompt_field_text_talk,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 2,
            taskId = 23,
            backEndTaskId = "postToLinkedin"
        ),
        TaskItemData(
            iconResId = com.garlero.resources.R.drawable.ic_promt_inst,
            titleResId = R.string.prompt_text_for_instagram_title,
            subtitleResId = R.string.prompt_text_for_instagram_info,
            messageKeyResId = R.string.prompt_field_text_post,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 2,
            taskId = 24,
            backEndTaskId = "textToInstagram"
        ),
        TaskItemData(
            iconResId = com.garlero.resources.R.drawable.ic_promt_tt,
            titleResId = R.string.prompt_caption_for_tiktok_title,
            subtitleResId = R.string.prompt_caption_for_tiktok_info,
            messageKeyResId = R.string.prompt_field_text_post,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 2,
            taskId = 25,
            backEndTaskId = "captionForTikTok"
        ),


        TaskItemHeaderData(
            headerCatId = 3,
            title = R.string.prompt_creator_title,
            icon = com.garlero.resources.R.drawable.ic_task_creator
        ),
        TaskItemData(
            titleResId = R.string.prompt_viral_video_idea_title,
            subtitleResId = R.string.prompt_viral_video_idea_info,
            messageKeyResId = R.string.prompt_field_text_wishes,
            itemCatId = 3,
            taskId = 31,
            backEndTaskId = "viralVideoIdea"
        ),
        TaskItemData(
            titleResId = R.string.prompt_write_lyrics_title,
            subtitleResId = R.string.prompt_write_lyrics_info,
            messageKeyResId = R.string.prompt_field_text_song,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_genre_default_rock,
            bottomFieldCaptionResId = R.string.prompt_field_genre_song_info,
            itemCatId = 3,
            taskId = 32,
            backEndTaskId = "writeLyrics"
        ),
        TaskItemData(
            titleResId = R.string.prompt_write_a_verse_title,
            subtitleResId = R.string.prompt_write_a_verse_info,
            messageKeyResId = R.string.prompt_field_text_poem,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_genre_default_fantastic,
            bottomFieldCaptionResId = R.string.prompt_field_genre_story_info,
            itemCatId = 3,
            taskId = 33,
            backEndTaskId = "writeVerse"
        ),
        TaskItemData(
            titleResId = R.string.prompt_short_film_title,
            subtitleResId = R.string.prompt_short_film_info,
            messageKeyResId = R.string.prompt_field_text_movie,
            itemCatId = 3,
            taskId = 34,
            backEndTaskId = "shortFilm"
        ),
        TaskItemData(
            titleResId = R.string.prompt_create_story_title,
            subtitleResId = R.string.prompt_create_story_info,
            messageKeyResId = R.string.prompt_field_text_story,
            itemCatId = 3,
            taskId = 35,
            backEndTaskId = "createStory"
        ),

        TaskItemHeaderData(
            headerCatId = 4,
            title = R.string.prompt_business_title,
            icon = com.garlero.resources.R.drawable.ic_task_business
        ),
        TaskItemData(
            titleResId = R.string.prompt_company_name_title,
            subtitleResId = R.string.prompt_company_name_info,
            messageKeyResId = R.string.prompt_field_text_company,
            itemCatId = 4,
            taskId = 41,
            backEndTaskId = "companyName"
        ),
        TaskItemData(
            titleResId = R.string.prompt_find_domain_title,
            subtitleResId = R.string.prompt_find_domain_info,
            messageKeyResId = R.string.prompt_field_text_company,
            itemCatId = 4,
            taskId = 42,
            backEndTaskId = "findDomain"
        ),
        TaskItemData(
            titleResId = R.string.prompt_company_description_title,
            subtitleResId = R.string.prompt_company_description_info,
            messageKeyResId = R.string.prompt_field_text_company,
            topFieldKeyResId = R.string.prompt_field_company_name,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_professional,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 4,
            taskId = 43,
            backEndTaskId = "companyDescription"
        ),
        TaskItemData(
            titleResId = R.string.prompt_slogan_title,
            subtitleResId = R.string.prompt_slogan_info,
            messageKeyResId = R.string.prompt_field_text_company,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_professional,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 4,
            taskId = 44,
            backEndTaskId = "slogan"
        ),
        TaskItemData(
            titleResId = R.string.prompt_product_description_title,
            subtitleResId = R.string.prompt_product_description_info,
            messageKeyResId = R.string.prompt_field_text_product,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_professional,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 4,
            taskId = 45,
            backEndTaskId = "productDescription"
        ),
        TaskItemData(
            titleResId = R.string.prompt_vacancy_description_title,
            subtitleResId = R.string.prompt_vacancy_description_info,
            messageKeyResId = R.string.prompt_field_text_vacancy,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_professional,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 4,
            taskId = 46,
            backEndTaskId = "vacancyDescription"
        ),


        TaskItemHeaderData(
            headerCatId = 5,
            title = R.string.chat_email_title,
            icon = com.garlero.resources.R.drawable.ic_task_email
        ),
        TaskItemData(
            titleResId = R.string.prompt_write_email_title,
            subtitleResId = R.string.prompt_write_email_info,
            messageKeyResId = R.string.prompt_field_email,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_professional,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 5,
            taskId = 51,
            backEndTaskId = "writeEmail"
        ),
        TaskItemData(
            titleResId = R.string.prompt_selling_headline_title,
            subtitleResId = R.string.prompt_selling_headline_info,
            messageKeyResId = R.string.prompt_field_email,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_professional,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 5,
            taskId = 52,
            backEndTaskId = "sellingHeadline"
        ),


        TaskItemData(
            titleResId = R.string.prompt_improve_your_email_title,
            subtitleResId = R.string.prompt_improve_your_email_info,
            messageKeyResId = R.string.prompt_field_insert,
            itemCatId = 5,
            taskId = 53,
            backEndTaskId = "improveYourEmail"
        ),
        TaskItemHeaderData(
            headerCatId = 6,
            title = R.string.prompt_personal_title,
            icon = com.garlero.resources.R.drawable.ic_task_personal
        ),
        TaskItemData(
            titleResId = R.string.prompt_birthday_title,
            subtitleResId = R.string.prompt_birthday_info,
            messageKeyResId = R.string.prompt_field_congratulations,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 6,
            taskId = 61,
            backEndTaskId = "birthday"
        ),


        TaskItemData(
            titleResId = R.string.prompt_excuse_me_title,
            subtitleResId = R.string.prompt_excuse_me_info,
            messageKeyResId = R.string.prompt_field_excuse,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 6,
            taskId = 62,
            backEndTaskId = "excuseMe"
        ),
        TaskItemData(
            titleResId = R.string.prompt_invitation_title,
            subtitleResId = R.string.prompt_invitation_info,
            messageKeyResId = R.string.prompt_field_event,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 6,
            taskId = 63,
            backEndTaskId = "invitation"
        ),
        TaskItemData(
            titleResId = R.string.prompt_speech_title,
            subtitleResId = R.string.prompt_speech_info,
            messageKeyResId = R.string.prompt_field_speech,
            bottomFieldKeyResId = R.string.prompt_field_tone,
            bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
            bottomFieldCaptionResId = R.string.prompt_field_tone_info,
            itemCatId = 6,
            taskId = 64,
            backEndTaskId = "speech"
        ),


        )

    /**
     * Picks the first task row in list, skipping the leading header, which is the writeText entry
     * with taskId 1 in category 1. This line must stay below list: an object's properties are
     * initialised top to bottom, and reading list before it is assigned fails at startup. first()
     * throws NoSuchElementException if list ever holds no TaskItemData. Reordering the start of
     * list changes which task becomes the default.
     */
    val defTaskItemData = list.filterIsInstance<TaskItemData>().first()

    /**
     * A standalone task that is not part of list, so it never shows up in the catalogue and
     * getTaskIdByBackEndId never finds it. Its itemCatId and taskId of 0 match no entry in list or
     * chipItems. Apart from the title, subtitle and those two ids, its fields match the writeText
     * entry, including the backend id "writeText". Looking that id up therefore returns category 1
     * from list, not this object's 0.
     */
    val plainTaskItemData = TaskItemData(
        titleResId = R.string.empty,
        subtitleResId = R.string.empty,
        messageKeyResId = R.string.prompt_field_text,
        bottomFieldKeyResId = R.string.prompt_field_tone,
        bottomFieldValueResId = R.string.prompt_field_tone_default_neutral,
        bottomFieldCaptionResId = R.string.prompt_field_tone_info,
        itemCatId = 0,
        taskId = 0,
        backEndTaskId = "writeText"
    )

    /**
     * Despite the name, the result is the category (itemCatId) of the matching task, not its
     * taskId. The method filters list down to its task rows on each call and returns the category
     * of the first row whose backend id matches. It returns null when nothing matches, including
     * for an empty string or an id used only by plainTaskItemData. For example, "textToTweet"
     * gives 2 and "speech" gives 6. Callers that need the numeric taskId must read it from the
     * TaskItemData itself.
     */
    fun getTaskIdByBackEndId(backEndTaskId:String):Int? {
        // Headers have no backend id, so filterIsInstance drops them before matching. firstOrNull
        // turns a miss into null instead of throwing, and the safe call passes that null straight
        // through as the result.
        return list.filterIsInstance<TaskItemData>().firstOrNull{
            // The comparison ignores case, so "WRITEEMAIL" and "writeEmail" both resolve to
            // category 5. Because no two backend ids in list differ only by case, at most one row
            // can match, and the "first" match is the only one.
            it.backEndTaskId.equals(backEndTaskId,true)
        }?.itemCatId
    }

}
