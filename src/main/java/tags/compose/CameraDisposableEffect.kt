/*
 * Holds the camera controller, decoder and analysis executor that one scan effect created, and
 * when Compose disposes the effect it passes all three, any of which may be null, to
 * BarcodeScanUtils.shutdownScanner.
 */
package tags.compose

import androidx.camera.view.LifecycleCameraController
import androidx.compose.runtime.DisposableEffectResult
import app.barcode3.BarcodeDecoder
import app.barcode3.BarcodeScanUtils
import java.util.concurrent.ExecutorService

internal class CameraDisposableEffect(
    private val controller: LifecycleCameraController?,
    private val processor: BarcodeDecoder?,
    private val executor: ExecutorService?
) : DisposableEffectResult {
    override fun dispose() = BarcodeScanUtils.shutdownScanner(controller, processor, executor)
}
