// Stand-in for ML Kit's Chinese text recognizer options (com.google.mlkit:text-recognition-chinese), which
// no registry here serves. Only the members the app calls (Builder().build()) plus the served
// TextRecognizerOptionsInterface; getLoggingLanguageOption() names the script, which the tesseract
// stand-in (../tesseract/TesseractTextRecognizer.kt) reads.
package com.google.mlkit.vision.text.chinese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.util.concurrent.Executor

class ChineseTextRecognizerOptions private constructor(private val executor: Executor?) : TextRecognizerOptionsInterface {

    class Builder {
        private var executor: Executor? = null

        fun setExecutor(executor: Executor): Builder = apply { this.executor = executor }

        fun build(): ChineseTextRecognizerOptions = ChineseTextRecognizerOptions(executor)
    }

    override fun getLoggingEventId(): Int = 0
    override fun getLoggingLanguageOption(): Int = TextRecognizerOptionsInterface.LATIN_AND_CHINESE
    override fun getConfigLabel(): String = "chinese"
    override fun getLanguageHint(): String = "zh"
    override fun getLoggingLibraryName(): String = "tesseract-chinese"
    override fun getLoggingLibraryNameForOptionalModule(): String = "tesseract-chinese"
    override fun getModuleId(): String = "tesseract-chinese"
    override fun getExecutor(): Executor? = executor
    override fun getIsThickClient(): Boolean = true
}
