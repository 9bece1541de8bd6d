/*
 * Holds fourteen reviews, each built from three string resource ids (the name, text and country
 * keys with the same number), plus a random sample of five of them. Both are top-level properties,
 * so Kotlin computes them once, when the file's facade class is first loaded, and every reader of
 * the sample then sees the same five entries in the same order for the life of the process.
 */
package com.garlero.rolly.buy

import com.garlero.apphudbuy.oneproduct.AppFeedback
import com.ixnerex.localize.R

/**
 * This is a mutable ArrayList, but the sample below is built from a shuffled copy, so anything
 * added or removed here after first load never reaches it.
 */
val feedbacks: ArrayList<AppFeedback> = arrayListOf(
    AppFeedback(
        R.string.rolly_feed_back_name_1,
        R.string.rolly_feed_back_text_1,
        R.string.rolly_feed_back_country_1,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_2,
        R.string.rolly_feed_back_text_2,
        R.string.rolly_feed_back_country_2,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_3,
        R.string.rolly_feed_back_text_3,
        R.string.rolly_feed_back_country_3,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_4,
        R.string.rolly_feed_back_text_4,
        R.string.rolly_feed_back_country_4,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_5,
        R.string.rolly_feed_back_text_5,
        R.string.rolly_feed_back_country_5,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_6,
        R.string.rolly_feed_back_text_6,
        R.string.rolly_feed_back_country_6,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_7,
        R.string.rolly_feed_back_text_7,
        R.string.rolly_feed_back_country_7,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_8,
        R.string.rolly_feed_back_text_8,
        R.string.rolly_feed_back_country_8,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_9,
        R.string.rolly_feed_back_text_9,
        R.string.rolly_feed_back_country_9,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_10,
        R.string.rolly_feed_back_text_10,
        R.string.rolly_feed_back_country_10,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_11,
        R.string.rolly_feed_back_text_11,
        R.string.rolly_feed_back_country_11,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_12,
        R.string.rolly_feed_back_text_12,
        R.string.rolly_feed_back_country_12,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_13,
        R.string.rolly_feed_back_text_13,
        R.string.rolly_feed_back_country_13,
    ),
    AppFeedback(
        R.string.rolly_feed_back_name_14,
        R.string.rolly_feed_back_text_14,
        R.string.rolly_feed_back_country_14
    )
)


/**
 * For example, 14 entries are shuffled and the first five are kept; with fewer than five entries,
 * take returns all of them rather than failing.
 */
val random5feedbacks = feedbacks.shuffled().take(5)
