/*
 * Describes an attached file, embedded as nullable name and mimeType message columns.
 */
package com.garlero.rolly.chat.threads.data.db.entity

data class LocalStoredFile(val name: String, val mimeType: String)
