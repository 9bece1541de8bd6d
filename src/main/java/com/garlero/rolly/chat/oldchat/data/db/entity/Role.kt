/*
 * Author of a stored message; ThreadsVm shows only ASSISTANT rows.
 */
package com.garlero.rolly.chat.oldchat.data.db.entity

enum class Role {
    USER,
    SYSTEM,
    ASSISTANT
}
