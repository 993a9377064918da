package app.barcode3

import android.graphics.Color
import android.os.SystemClock
import androidx.camera.mlkit.vision.MlKitAnalyzer
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import camera.GraphicOverlay

/**
 * Decodes barcodes with consensus-based retry strategy.
 *
 * Scans for a code that matches [oldPattern] or a prefix from [newPrefixes].
 * When [millisWait] > 0, collects read counts for [millisWait] and picks
 * the most frequent result (consensus). When [millisWait] == 0, accepts
 * the first match immediately.
 *
 * Draws matching boxes in green and non-matching in red (only before first
 * consensus result in retry mode).
 */
class ConsensusBarcodeDecoder(
    val oldPattern: String?,
    val newPrefixes: Array<String>?,
    val badCodeLabel: String,
    val millisWait: Long,
): BarcodeDecoder {

    private val client = BarcodeScanning.getClient(
        BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
    /**
     * Counts per code value, kept across frames and never cleared, so one decoder instance serves
     * one scan.
     */
    private val readCounts = HashMap<String, Int>()
    /**
     * Zero means no matching read yet. The consensus window starts at the first matching read.
     */
    private var firstReadTime = 0L
    private var firstOnly = true
    private var stopped = false
    private val overlayColor: Int

    init {
        overlayColor = Color.argb(192, 0, 0, 0)
    }

    override val reader get() = client

    override fun decode(result: MlKitAnalyzer.Result, overlay: GraphicOverlay): String? {
        // Once a value is returned, later frames yield null, so at most one result comes from this
        // instance.
        if (stopped) return null
        val codes = result.getValue(client)
        // No detector output for this frame. Clearing keeps stale boxes from staying on screen.
        if (codes == null) {
            overlay.clear()
            overlay.postInvalidate()
            return null
        }
        overlay.clear()
        var found: String? = null
        for (code in codes) {
            val codeValue = code.rawValue ?: continue
            val barcodeDrawing = BarcodeOverlayDrawer(overlay, code, oldPattern, newPrefixes, badCodeLabel)
            if (barcodeDrawing.matchesPattern()) {
                if (millisWait == 0L) {
                    firstOnly = false
                    found = markDone(codeValue, overlay)
                    break
                }
                // The read is counted before the window check, so the frame that closes the window
                // also votes.
                readCounts[codeValue] = (readCounts.getOrDefault(codeValue, 0)) + 1
                if (firstReadTime == 0L) firstReadTime = SystemClock.elapsedRealtime()
                // With millisWait 1500 and a first read at 10000 ms, matches up to 11500 ms are
                // only drawn. The first match after that picks the most-read value.
                if (SystemClock.elapsedRealtime() - firstReadTime <= millisWait || readCounts.isEmpty()) {
                    overlay.add(barcodeDrawing)
                } else {
                    firstOnly = false
                    // On a tie, the winner follows HashMap iteration order, which is unspecified.
                    val maxEntry = readCounts.maxByOrNull { it.value }
                    if (maxEntry != null) {
                        found = markDone(maxEntry.key, overlay)
                        break
                    }
                }
            } else if (firstOnly) {
                overlay.add(barcodeDrawing)
            }
        }
        overlay.postInvalidate()
        return found
    }

    /** Marks scanning as done and draws a color overlay. */
    private fun markDone(codeValue: String, overlay: GraphicOverlay): String {
        stopped = true
        overlay.clear()
        overlay.add(ColorFillOverlay(overlay, overlayColor))
        return codeValue
    }

    override fun close() {
        client.close()
    }
}
