// Stand-in for ML Kit's TextRecognition entry point, whose recognizers run only on a device: every
// script's client is the tesseract-ocr stand-in (tesseract/TesseractTextRecognizer.kt).
package com.google.mlkit.vision.text

import com.google.mlkit.vision.text.tesseract.TesseractTextRecognizer

class TextRecognition private constructor() {
    companion object {
        @JvmStatic
        fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer = TesseractTextRecognizer(options)
    }
}
