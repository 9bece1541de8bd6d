/*
 * Contract for generating images from a prompt, optionally with a source image and mask file; both
 * suspend and return a String.
 */
package com.garlero.openai.image

import com.garlero.openai.network.CantGetRollyTokenException
import java.io.File
import java.io.FileNotFoundException

interface ImageGenerator {
    @Throws(CantGetRollyTokenException::class)
    suspend fun generateImageFromText(promt: String): String
    @Throws(CantGetRollyTokenException::class, FileNotFoundException::class)
    suspend fun generateImageFromImage(promt: String, sourceImageFile: File, maskFile: File): String
}
