/*
 * Feature that a ChatEntity records; ChatEntity defaults to COMMON_TEXT_CHAT.
 */
package com.garlero.rolly.chat.oldchat.data.db.entity

enum class CompletionBasedChatFeature {
    COMMON_TEXT_CHAT,
    PHOTO_RECOGNITION,
    SEARCH
}
