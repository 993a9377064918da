package app.barcode3

import androidx.camera.mlkit.vision.MlKitAnalyzer
import com.google.mlkit.vision.interfaces.Detector
import camera.GraphicOverlay

/**
 * Decodes barcodes and optionally draws overlay feedback rects.
 */
interface BarcodeDecoder {
    /** Detector whose results are passed to [decode]. */
    val reader: Detector<*>
    /**
     * Decodes the barcode from the scan [result] and draws feedback
     * on [overlay] (status text and/or matching rectangle).
     *
     * @return the barcode string when a match is found, or `null` when
     *         scanning should continue (no match).
     */
    fun decode(result: MlKitAnalyzer.Result, overlay: GraphicOverlay): String?
    fun close()
}
