/*
 * Scans QR and Code 128 barcodes from camera frames and returns the value seen most often once
 * accepted barcodes have been seen for more than a second. Each decode call adds an overlay item
 * per barcode, built with the good and bad labels and the optional pattern. A barcode counts only
 * when the second value of its buildLabel result is true, and it is keyed by its display value.
 * The counts, the first-match time and done persist across calls; once a value is returned, the
 * overlay gets a mostly opaque fill and later calls return null.
 */
package app.barcode3

import androidx.camera.mlkit.vision.MlKitAnalyzer
import android.graphics.Color
import android.os.SystemClock
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import camera.GraphicOverlay
import java.util.regex.Pattern

class RepeatedTextDetector(val labelGood: String, val labelBad: String, regex: String? = null) : BarcodeDecoder {
    override val reader get() = client

    private val client: BarcodeScanner
    val pattern: Pattern?
    init {
        val builder = BarcodeScannerOptions.Builder()
        builder.setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_CODE_128)
        client = BarcodeScanning.getClient(builder.build())
        // Both a blank regex and one that fails to compile leave pattern null, so a bad expression
        // does not stop construction.
        pattern = if (regex.isNullOrBlank()) null else try { Pattern.compile(regex) } catch (e: Exception) { null }
    }

    /**
     * Counts accumulate over every frame and are never cleared.
     */
    val counts = HashMap<String, Int>()
    var firstMatchMillis = 0L
    var done = false
    override fun decode(
        result: MlKitAnalyzer.Result,
        overlay: GraphicOverlay
    ): String? {
        if (done) return null
        val barcodes = result.getValue(client)
        if (barcodes == null) {
            overlay.clear()
            overlay.postInvalidate()
            return null
        }
        overlay.clear()
        for (barcode in barcodes) {
            val overlayItem = BarcodeOverlay(overlay, barcode, labelGood, labelBad, pattern)
            overlay.add(overlayItem)
            val label = overlayItem.buildLabel()
            if (label.second) {
                // Barcodes with no display value all share one key through orEmpty.
                val count = counts.get(barcode.displayValue.orEmpty())?:0
                counts.set(barcode.displayValue.orEmpty(), count + 1)
                // The clock starts at the first accepted barcode and is never reset, so the
                // one-second window spans all later frames.
                if (firstMatchMillis == 0L) firstMatchMillis = SystemClock.elapsedRealtime()
                // After a second of matches, settle on the most frequently seen value
                if (SystemClock.elapsedRealtime() - firstMatchMillis > 1000 && counts.isNotEmpty()) {
                    var bestEntry: Map.Entry<String, Int>? = null
                    for (entry in counts) {
                        // A strict comparison keeps the first entry reached on a tie, and HashMap
                        // iteration order decides which that is. Example: with A seen 5 times and
                        // B seen 3 times, A is chosen.
                        if (entry.value > (bestEntry?.value ?: 0)) {
                            bestEntry = entry
                        }
                    }
                    if (bestEntry != null) {
                        done = true
                        overlay.clear()
                        val backgroundItem = ColorFillOverlay(
                            overlay,
                            Color.argb(224, 32, 64, 32)
                        )
                        overlay.add(backgroundItem)
                        overlay.postInvalidate()
                        // Returning here skips drawing the rest of this frame's barcodes.
                        return bestEntry.key
                    }
                }
            }
        }
        overlay.postInvalidate()
        return null
    }

    /**
     * Returns the same scanner as reader.
     */
    fun getReader3() = client

    override fun close() {
        client.close()
    }
}
