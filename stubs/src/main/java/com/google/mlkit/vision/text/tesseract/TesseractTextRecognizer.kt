// Stand-in for ML Kit's on-device text recognizer, whose model runs only on a device: it hands the
// picture to Debian's tesseract-ocr (the `tesseract` command, installed by .ci/run) and returns what
// tesseract read from it. Languages whose tesseract data is not installed fall back to English.
package com.google.mlkit.vision.text.tesseract

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.Image
import com.google.android.gms.common.Feature
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.odml.image.MlImage
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.interfaces.Detector
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class TesseractTextRecognizer(options: TextRecognizerOptionsInterface) : TextRecognizer {

    private val executor: Executor = options.executor ?: Executors.newSingleThreadExecutor()

    private val languages: String = scriptLanguages(options.loggingLanguageOption).split('+')
        .filter { it in installedLanguages }.ifEmpty { listOf("eng") }.joinToString("+")

    override fun process(image: InputImage): Task<Text> = Tasks.call(executor) {
        // Pictures built from a media Image or a ByteBuffer fail here, though ML Kit reads them.
        val bitmap = image.bitmapInternal ?: throw IllegalArgumentException("only bitmap pictures are read")
        // Only the whole text is filled and the block list is always empty, unlike ML Kit, which
        // also returns blocks, lines and elements with their boxes.
        Text(read(bitmap), emptyList<Text.TextBlock>())
    }

    override fun process(image: MlImage): Task<Text> =
        Tasks.forException(UnsupportedOperationException("MlImage is not read by this stand-in"))

    override fun process(bitmap: Bitmap, rotationDegrees: Int): Task<Text> =
        process(InputImage.fromBitmap(bitmap, rotationDegrees))

    override fun process(image: Image, rotationDegrees: Int): Task<Text> =
        process(InputImage.fromMediaImage(image, rotationDegrees))

    override fun process(image: Image, rotationDegrees: Int, matrix: Matrix): Task<Text> =
        process(InputImage.fromMediaImage(image, rotationDegrees, matrix))

    override fun process(buffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): Task<Text> =
        process(InputImage.fromByteBuffer(buffer, width, height, rotationDegrees, format))

    override fun getDetectorType(): Int = Detector.TYPE_TEXT_RECOGNITION

    override fun getOptionalFeatures(): Array<Feature> = emptyArray()

    override fun close() {}

    private fun read(bitmap: Bitmap): String {
        val png = File.createTempFile("ocr", ".png")
        try {
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val process = ProcessBuilder("tesseract", png.absolutePath, "stdout", "-l", languages)
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start()
            val text = process.inputStream.bufferedReader().readText()
            if (process.waitFor() != 0) throw IllegalStateException("tesseract failed")
            return text.trim()
        } finally {
            png.delete()
        }
    }

    companion object {
        /** tesseract-ocr language data for each script of ML Kit's LanguageOption. */
        fun scriptLanguages(languageOption: Int): String = when (languageOption) {
            TextRecognizerOptionsInterface.LATIN_AND_CHINESE -> "chi_sim+eng"
            TextRecognizerOptionsInterface.LATIN_AND_DEVANAGARI -> "hin+eng"
            TextRecognizerOptionsInterface.LATIN_AND_JAPANESE -> "jpn+eng"
            TextRecognizerOptionsInterface.LATIN_AND_KOREAN -> "kor+eng"
            else -> "eng"
        }

        private val installedLanguages: Set<String> by lazy {
            runCatching {
                ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start()
                    .inputStream.bufferedReader().readLines().drop(1).map { it.trim() }.toSet()
            }.getOrDefault(emptySet())
        }
    }
}
