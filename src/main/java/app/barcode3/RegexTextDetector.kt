/*
 * Reads text from camera frames with the ML Kit Latin text recognizer and returns the first regex
 * match once that match has stayed the same across frames. Each decode call takes the recognizer's
 * output from the analyzer result and redraws the overlay with a border around the first text
 * block that matches. The matched text and the time it first appeared are kept in fields across
 * calls. When the match is accepted, done is set, the overlay is blackened and every later call
 * returns null.
 */
package app.barcode3

import androidx.camera.mlkit.vision.MlKitAnalyzer
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import camera.GraphicOverlay
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.util.regex.Pattern

class RegexTextDetector(regexCheck: String) : BarcodeDecoder {
    override val reader get() = client

    private val client: TextRecognizer
    private val pattern: Pattern
    init {
        client = TextRecognition.getClient(TextRecognizerOptions.Builder().build())
        // Pattern.compile throws on an invalid regex, so a bad expression fails construction of
        // the detector.
        pattern = java.util.regex.Pattern.compile(regexCheck)
    }

    /**
     * A different match replaces lastText and restarts the clock. Example: a match first seen at
     * 1000 ms is still pending when seen again at 1400 ms; if seen again at 1600 ms, 600 > 500 and
     * it is returned.
     */
    private var lastText: String? = null
    private var lastChangeMillis = 0L
    private var done = false

    override fun decode(
        result: MlKitAnalyzer.Result,
        overlay: GraphicOverlay
    ): String? {
        // done stays set, so a value is returned only once per detector.
        if (done) return null
        val recognized = result.getValue(client)
        if (recognized == null) {
            overlay.clear()
            overlay.postInvalidate()
        } else {
            overlay.clear()
            for (region in recognized.textBlocks) {
                val lineText = region.text
                // find searches anywhere in the block, so only the matched substring is timed and
                // returned, not the whole block text.
                val m = pattern.matcher(lineText)
                if (m.find()) {
                    val overlayItem = BorderOverlay(overlay, region)
                    overlay.add(overlayItem)
                    val start = m.start()
                    val end = m.end()
                    val text = lineText.substring(start, end)
                    // Accept the match once it has stayed the same for half a second
                    if (text != lastText) {
                        lastText = text
                        lastChangeMillis = SystemClock.elapsedRealtime()
                    } else if (SystemClock.elapsedRealtime() - lastChangeMillis > 500) {
                        done = true
                        overlayItem.region = null
                        overlay.clear()
                        // post defers the background change to the view's message queue instead of
                        // applying it inside decode.
                        overlay.post { blackenOverlay(overlay)}
                        overlay.postInvalidate()
                        return text
                    }
                    // Only the first matching block is outlined and timed; later blocks in this
                    // frame are not examined.
                    break
                }
            }
            overlay.postInvalidate()
        }
        return null
    }

    fun getReader4() = client

    override fun close() {
        client.close()
    }

    companion object {
        private fun setBlackBackground(view: View) {
            view.setBackgroundColor(Color.BLACK)
        }

        fun blackenOverlay(overlay: GraphicOverlay) {
            setBlackBackground(overlay)
        }
    }
}
