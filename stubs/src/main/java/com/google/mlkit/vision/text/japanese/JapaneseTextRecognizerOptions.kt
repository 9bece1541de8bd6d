// Stand-in for ML Kit's Japanese text recognizer options (com.google.mlkit:text-recognition-japanese), which
// no registry here serves. Only the members the app calls (Builder().build()) plus the served
// TextRecognizerOptionsInterface; getLoggingLanguageOption() names the script, which the tesseract
// stand-in (../tesseract/TesseractTextRecognizer.kt) reads.
package com.google.mlkit.vision.text.japanese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.util.concurrent.Executor

class JapaneseTextRecognizerOptions private constructor(private val executor: Executor?) : TextRecognizerOptionsInterface {

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): JapaneseTextRecognizerOptions = JapaneseTextRecognizerOptions(executor)
    }

    override fun getLoggingEventId(): Int = 0
    override fun getLoggingLanguageOption(): Int = TextRecognizerOptionsInterface.LATIN_AND_JAPANESE
    override fun getConfigLabel(): String = "japanese"
    override fun getLanguageHint(): String = "ja"
    override fun getLoggingLibraryName(): String = "tesseract-japanese"
    override fun getLoggingLibraryNameForOptionalModule(): String = "tesseract-japanese"
    override fun getModuleId(): String = "tesseract-japanese"
    override fun getExecutor(): Executor? = executor
    override fun getIsThickClient(): Boolean = true
}
