/*
 * Ends barcode scanning when a Compose DisposableEffect leaves composition, handing the camera
 * controller, decoder and executor to BarcodeScanUtils.shutdownScanner.
 */
package app.payment.scan

import androidx.compose.runtime.DisposableEffectResult
import app.barcode3.BarcodeDecoder
import app.barcode3.BarcodeScanUtils
import java.util.concurrent.ExecutorService
import androidx.camera.view.CameraController as p_2
import kotlin.jvm.internal.Ref

/**
 * Releases the scanner, the barcode decoder and the executor when disposed.
 */
class ExecutorDisposable(
    private val scanner: Ref.ObjectRef<p_2?>,
    private val decoder: Ref.ObjectRef<BarcodeDecoder?>,
    private val executor: Ref.ObjectRef<ExecutorService?>
) : DisposableEffectResult {
    override fun dispose() {
        // Reads each Ref at dispose time, so values assigned after construction are the ones
        // released; any of them may still be null.
        BarcodeScanUtils.shutdownScanner(
            scanner.element,
            decoder.element,
            executor.element
        )
    }
}
