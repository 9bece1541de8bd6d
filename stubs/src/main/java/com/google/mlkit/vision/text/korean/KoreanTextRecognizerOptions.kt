// Stand-in for ML Kit's Korean text recognizer options (com.google.mlkit:text-recognition-korean), which
// no registry here serves. Only the members the app calls (Builder().build()) plus the served
// TextRecognizerOptionsInterface; getLoggingLanguageOption() names the script, which the tesseract
// stand-in (../tesseract/TesseractTextRecognizer.kt) reads.
package com.google.mlkit.vision.text.korean

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.util.concurrent.Executor

class KoreanTextRecognizerOptions private constructor(private val executor: Executor?) : TextRecognizerOptionsInterface {

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): KoreanTextRecognizerOptions = KoreanTextRecognizerOptions(executor)
    }

    override fun getLoggingEventId(): Int = 0
    override fun getLoggingLanguageOption(): Int = TextRecognizerOptionsInterface.LATIN_AND_KOREAN
    override fun getConfigLabel(): String = "korean"
    override fun getLanguageHint(): String = "ko"
    override fun getLoggingLibraryName(): String = "tesseract-korean"
    override fun getLoggingLibraryNameForOptionalModule(): String = "tesseract-korean"
    override fun getModuleId(): String = "tesseract-korean"
    override fun getExecutor(): Executor? = executor
    override fun getIsThickClient(): Boolean = true
}
