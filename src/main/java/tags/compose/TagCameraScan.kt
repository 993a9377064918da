/*
 * Shows a full-screen rear-camera barcode scan with a header, an optional error banner and a
 * cancel button. On first composition it checks the camera permission and requests it if missing,
 * and the answer is stored in cameraGranted. A DisposableEffect keyed on that flag calls
 * startCameraEffect, which builds the decoder, executor and controller only when granted and
 * returns a CameraDisposableEffect that hands them to shutdownScanner when the key changes or the
 * screen leaves composition. When the analyzer reports a code the controller is unbound before
 * onFound runs; a setup failure is logged and shown in the banner.
 */
package tags.compose

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Size
import android.widget.FrameLayout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.barcode3.BarcodeDecoder
import app.barcode3.BarcodeScanUtils
import app.billet.theme.AppTheme
import camera.GraphicOverlay
import app.ui.components.IconActionButton
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import java.util.concurrent.ExecutorService

@Composable
fun TagCameraScanContent(
    lifecycleOwner: LifecycleOwner,
    headerText: String,
    createProcessor: () -> BarcodeDecoder,
    onFound: (String) -> Unit,
    onNoPermission: () -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Text for the error banner; null means no banner is drawn. It is only set when camera setup
    // throws.
    val valueText = remember { mutableStateOf<String?>(null) }
    // Starts from the current permission, so a user who already granted it never sees the request
    // dialog.
    val cameraGranted = remember { mutableStateOf(hasCameraPermission(context)) }
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted -> onPermissionResult(onNoPermission, cameraGranted, granted) }
    // Keyed on Unit, so the check runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        if (!isCameraGranted(cameraGranted)) permissionLauncher.launch(Manifest.permission.CAMERA)
    }
    // Remembered so that the same view instance is both attached by the AndroidView factory and
    // given to each new controller.
    val previewView = remember { PreviewView(context) }
    val overlay = remember { GraphicOverlay(context, null) }
    // The analyzer lambda lives as long as one effect; reading through this State lets it call the
    // newest onFound without restarting the camera.
    val onFoundState = rememberUpdatedState(onFound)
    // When the dialog turns the flag from false to true, the empty effect from the first pass is
    // disposed and a new one binds the camera.
    DisposableEffect(isCameraGranted(cameraGranted)) {
        startCameraEffect(
            createProcessor,
            context,
            previewView,
            lifecycleOwner,
            cameraGranted,
            overlay,
            onFoundState,
            valueText
        )
    }
    Box(modifier = modifier.fillMaxSize()) {
        AndroidView(
            factory = { buildPreviewLayout(previewView, overlay, it) },
            modifier = Modifier.fillMaxSize()
        )
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth()
        ) {
            Surface(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.surface) {
                HeaderText(headerText)
            }
            // Reading the state here subscribes this Column, so an error set during setup makes
            // the banner appear.
            val value = getValueText(valueText)
            if (value != null) {
                Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.error) {
                    MessageText(value)
                }
            }
        }
        Surface(
            modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
            color = AppTheme.colors.surface
        ) {
            CancelButton(onCancel)
        }
    }
}

/**
 * Plain read of the state; callers in composition are recomposed when it changes.
 */
private fun getValueText(valueText: MutableState<String?>): String? = valueText.value

/**
 * Called when a code is found, not when the analyzer is built, so the callback current at that
 * moment is used.
 */
private fun getOnFoundCallback(onFound: State<(String) -> Unit>): (String) -> Unit = onFound.value

private fun startCameraEffect(
    createProcessor: () -> BarcodeDecoder,
    context: Context,
    previewView: PreviewView,
    lifecycleOwner: LifecycleOwner,
    cameraGranted: MutableState<Boolean>,
    overlay: GraphicOverlay,
    onFound: State<(String) -> Unit>,
    valueText: MutableState<String?>
): DisposableEffectResult {
    // All three start null so that, if permission is missing or setup throws partway, dispose
    // still receives whatever was created.
    var controller: LifecycleCameraController? = null
    var processor: BarcodeDecoder? = null
    var executor: ExecutorService? = null
    // Without permission nothing is built and a CameraDisposableEffect holding three nulls is
    // returned.
    if (isCameraGranted(cameraGranted)) try {
        processor = createProcessor()
        executor = BarcodeScanUtils.createAnalysisExecutor()
        controller = LifecycleCameraController(context).apply {
            cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            // Frames that arrive while the analyzer is still busy are dropped, so only the newest
            // frame waits.
            setImageAnalysisBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            // Target is 720 by 1280; if the camera lacks it, the fallback rule tries the closest
            // larger size first, then the closest smaller one.
            val desiredHd = Size(720, 1280)
            val resolutionSelector = ResolutionSelector.Builder()
                .setResolutionStrategy(
                    ResolutionStrategy(
                        desiredHd,
                        ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER
                    )
                )
                .build()
            setImageAnalysisResolutionSelector(resolutionSelector)
            val mainExecutor = ContextCompat.getMainExecutor(context)
            setImageAnalysisAnalyzer(
                executor,
                BarcodeScanUtils.createAnalyzer(
                    processor,
                    overlay,
                    executor,
                    mainExecutor
                ) { found ->
                    // Stop the camera before reporting the scanned code
                    controller?.unbind()
                    // Fetches the callback through State at call time, after the camera has been
                    // unbound.
                    getOnFoundCallback(onFound)(found)
                }
            )
            // The preview is attached before binding so frames go to the on-screen view once the
            // camera starts.
            previewView.controller = this
            bindToLifecycle(lifecycleOwner)
        }
    } catch (e: Exception) {
        UtilsKt.logger.e(e)
        // Shows a fixed error message in the banner; the camera stays off for this effect.
        valueText.value = context.getString(R.string.error_cannot_use_camera)
    }
    return CameraDisposableEffect(controller, processor, executor)
}

/**
 * Both children fill the parent; overlay is added second so it draws over the
 * preview.
 */
private fun buildPreviewLayout(previewView: PreviewView, overlay: GraphicOverlay, ctx: Context): FrameLayout =
    FrameLayout(ctx).apply {
        addView(previewView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

/**
 * Centered title on the header surface.
 */
@Composable
private fun HeaderText(text: String) = Text(
    text = text,
    modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
    color = AppTheme.colors.textPrimary,
    style = MaterialTheme.typography.titleMedium,
    textAlign = TextAlign.Center
)

/**
 * Bold centered text in the on-error colour, drawn on the error-coloured banner.
 */
@Composable
private fun MessageText(text: String) = Text(
    text = text,
    modifier = Modifier
        .fillMaxWidth()
        .padding(12.dp),
    color = MaterialTheme.colorScheme.onError,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Center
)

/**
 * Full-width cancel action pinned at the bottom; it only forwards the click to onCancel.
 */
@Composable
private fun CancelButton(onClick: () -> Unit) = IconActionButton(
    stringResource(R.string.btn_cancel),
    onClick,
    Modifier
        .fillMaxWidth()
        .padding(16.dp)
)

private fun setValueText(valueText: MutableState<String?>, value: String) {
    valueText.value = value
}

private fun isCameraGranted(cameraGranted: MutableState<Boolean>): Boolean = cameraGranted.value

private fun setCameraGranted(cameraGranted: MutableState<Boolean>, value: Boolean) {
    cameraGranted.value = value
}

/**
 * Stores the answer first, which changes the DisposableEffect key and restarts camera setup when
 * granted.
 */
private fun onPermissionResult(
    onNoPermission: () -> Unit,
    cameraGranted: MutableState<Boolean>,
    granted: Boolean
) {
    setCameraGranted(cameraGranted, granted)
    // A denial also notifies the caller, while the flag stays false so no camera is built.
    if (!granted) {
        onNoPermission()
    }
}

/**
 * Any result other than PERMISSION_GRANTED counts as not granted.
 */
private fun hasCameraPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
        PackageManager.PERMISSION_GRANTED
}
