// Stand-in for ML Kit's Devanagari text recognizer options (com.google.mlkit:text-recognition-devanagari), which
// no registry here serves. Only the members the app calls (Builder().build()) plus the served
// TextRecognizerOptionsInterface; getLoggingLanguageOption() names the script, which the tesseract
// stand-in (../tesseract/TesseractTextRecognizer.kt) reads.
package com.google.mlkit.vision.text.devanagari

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.util.concurrent.Executor

class DevanagariTextRecognizerOptions private constructor(private val executor: Executor?) : TextRecognizerOptionsInterface {

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): DevanagariTextRecognizerOptions = DevanagariTextRecognizerOptions(executor)
    }

    override fun getLoggingEventId(): Int = 0
    override fun getLoggingLanguageOption(): Int = TextRecognizerOptionsInterface.LATIN_AND_DEVANAGARI
    override fun getConfigLabel(): String = "devanagari"
    override fun getLanguageHint(): String = "hi"
    override fun getLoggingLibraryName(): String = "tesseract-devanagari"
    override fun getLoggingLibraryNameForOptionalModule(): String = "tesseract-devanagari"
    override fun getModuleId(): String = "tesseract-devanagari"
    override fun getExecutor(): Executor? = executor
    override fun getIsThickClient(): Boolean = true
}
