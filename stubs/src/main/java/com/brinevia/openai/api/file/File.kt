// Stand-in: API shape of the public OpenAI Kotlin client library (see api/Ids.kt).
package com.brinevia.openai.api.file

import kotlinx.serialization.Serializable
import okio.Source

@Serializable
@JvmInline
value class FileId(val id: String)

@JvmInline
value class Purpose(val raw: String)

/** A named stream of bytes to upload. */
class FileSource(val name: String, val source: Source)

class FileUpload(val file: FileSource, val purpose: Purpose)

data class File(val id: FileId, val bytes: Int, val createdAt: Long, val filename: String, val purpose: Purpose)
