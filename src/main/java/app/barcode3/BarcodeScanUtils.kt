package app.barcode3

import androidx.camera.core.ImageAnalysis
import androidx.camera.mlkit.vision.MlKitAnalyzer
import java.util.concurrent.Executor
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import camera.GraphicOverlay

object BarcodeScanUtils {

/**
 * Creates an [MlKitAnalyzer] that processes scan results using the given
 * [processor], draws feedback overlays on [overlay], and delivers found
 * barcodes via [onFound] on [mainExecutor].
 */
fun createAnalyzer(
    processor: BarcodeDecoder,
    overlay: GraphicOverlay,
    /** Executor for background analysis threads. */
    analysisExecutor: Executor,
    /** Executor used to dispatch result callbacks. */
    mainExecutor: Executor,
    onFound: (String) -> Unit,
): MlKitAnalyzer {
    // View-referenced coordinates let boxes be drawn directly over the preview view.
    return MlKitAnalyzer(
        listOf(processor.reader),
        ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED,
        analysisExecutor
    ) { result -> processAndNotify(processor, overlay, mainExecutor, onFound, result) }
}

/**
 * Creates a single-threaded executor that silently discards tasks
 * submitted after it has been shut down.
 */
fun createAnalysisExecutor(): java.util.concurrent.ExecutorService {
    // One thread and an unbounded queue: frames run in order, one at a time, so decoder state is
    // never touched concurrently. After shutdown, DiscardPolicy drops tasks instead of throwing
    // RejectedExecutionException.
    return java.util.concurrent.ThreadPoolExecutor(
        1, 1, 0L, java.util.concurrent.TimeUnit.MILLISECONDS,
        java.util.concurrent.LinkedBlockingQueue(),
        java.util.concurrent.ThreadPoolExecutor.DiscardPolicy()
    )
}

/**
 * Shuts down the barcode scanning pipeline: releases the [controller],
 * closes the [processor] (on [executor] while it is still running) and
 * shuts down the background executor.
 */
fun shutdownScanner(
    controller: CameraController?,
    processor: BarcodeDecoder?,
    executor: java.util.concurrent.ExecutorService?
) {
    controller?.clearImageAnalysisAnalyzer()
    (controller as? LifecycleCameraController)?.unbind()
    // Queuing close on the analysis thread makes it run after pending frames, never during a
    // decode. Shutdown still lets queued tasks finish.
    if (processor != null && executor != null && !executor.isShutdown) {
        executor.execute { processor.close() }
        executor.shutdown()
    } else {
        processor?.close()
        executor?.shutdown()
    }
}

/**
 * Handles one analysis result:
 * 1. [decoder]`.decode()` extracts the barcode value and draws overlay feedback
 * 2. [executor]`.execute()` dispatches the result callback on the [executor] thread
 */
fun processAndNotify(
    decoder: BarcodeDecoder,
    overlay: GraphicOverlay,
    executor: Executor,
    onResult: (String) -> Unit,
    result: MlKitAnalyzer.Result
) {
    // Step 1 — decoder.decode() extracts the barcode value and draws overlay feedback
    val value = decoder.decode(result, overlay)

    // Null means keep scanning, so no callback is sent.
    if (value != null) {
        // Step 2 — executor.execute() dispatches the result callback on the provided thread
        executor.execute {
            onResult(value)
        }
    }
}
}
