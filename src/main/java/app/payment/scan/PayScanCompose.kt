/*
 * Builds the two Compose payment screens: one reads a code with the camera, the other takes it
 * from a text field, and both are driven by a PayScanViewModel that exposes LiveData. Each screen
 * turns the view model's LiveData into Compose state through observeState. It keeps the chosen
 * fare by index and the chosen card by id, and passes the chosen fare and card back to the view
 * model when pay is pressed. The fare and card dropdowns appear only after the view model reports
 * that a fare is selected. The confirmation dialog, loading veil and result hand-off live in
 * PayScanOverlays, which clears each LiveData after acting on it. The camera box binds a CameraX
 * controller only while permission is held and scanning is on, and unbinds it whenever either
 * changes.
 */
package app.payment.scan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Size
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.garratro.billet.clientv2.domain.fares.FareBase
import com.garratro.billet.clientv2.utils.Utils
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import app.ui.components.DropdownOption
import app.ui.components.LabeledDropdown
import app.ui.components.IconActionButton
import messaging.ErrorMessage
import app.payment.qr.PayScanViewModel
import app.payment.result.PaymentResult
import app.billet.model.Card
import app.auth.AppConfig
import app.ui.dialogs.CancelOkDialog
import app.ui.scan.ScanOverlayView
import app.barcode3.ConsensusBarcodeDecoder
import app.barcode3.BarcodeScanUtils
import app.qr.PayQrData
import java.util.concurrent.ExecutorService

/**
 * Bridges a LiveData into Compose state. The state starts from the LiveData's current value, which
 * is null before any emission, and an Observer tied to the lifecycle owner updates it. The
 * observer is removed when either key changes or the composable leaves composition, so
 * recompositions do not pile up observers.
 */
@Composable
private fun <T> observeState(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner): State<T?> {
    // Keyed on liveData so that a different LiveData instance gets fresh state instead of keeping
    // the previous one's last value.
    val viewState = remember(liveData) { mutableStateOf(liveData.value) }
    DisposableEffect(liveData, lifecycleOwner) {
        val observer = Observer<T> { viewState.value = it }
        liveData.observe(lifecycleOwner, observer)
        onDispose { liveData.removeObserver(observer) }
    }
    return viewState
}

/**
 * Camera payment screen. The onScanned callback returns false for a string that PayQrData cannot
 * parse, after setting an error, so the camera keeps analysing. It returns true once the code,
 * kind and number have been handed to the view model, so the analyzer is cleared.
 */
@Composable
fun PayScanContent(
    vm: PayScanViewModel,
    config: AppConfig,
    lifecycleOwner: LifecycleOwner,
    onPayed: (PaymentResult) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val fares by observeState(vm.faresLiveData, lifecycleOwner)
    val tags by observeState(vm.tagsLiveData, lifecycleOwner)
    val fareSelected by observeState(vm.fareSelectedLiveData, lifecycleOwner)
    val processing by observeState(vm.processingLiveData, lifecycleOwner)
    val error by observeState(vm.errorLiveData, lifecycleOwner)

    // The hint is resolved here because stringResource needs a composition; LaunchedEffect(Unit)
    // passes it to the view model once each time this screen enters composition.
    val chooseFareHint = stringResource(R.string.msg_spinner_fare_select)
    LaunchedEffect(Unit) {
        vm.setChooseFareHint(chooseFareHint)
    }

    // The fare is tracked by its index in fares, but the card is tracked by its id, so a refreshed
    // tags list keeps the same card selected when that id is still present.
    var selectedFareIndex by remember { mutableIntStateOf(0) }
    var selectedCardId by remember { mutableStateOf<Long?>(null) }
    // Falls back to the first card while no card id is selected or the id is gone
    val selectedCardIndex = tags?.indexOfFirst { it.id == selectedCardId }?.takeIf { it >= 0 } ?: 0

    // A new fares list resets the selection to index 0. Otherwise index 3 kept against a two-item
    // list would show no selection and make pay send a null fare.
    LaunchedEffect(fares) {
        selectedFareIndex = 0
    }

    Box(modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(bottom = 16.dp)) {
            // scanning follows processing, so the camera effect unbinds while the view model works
            // and rebinds afterwards; a null processing value counts as not processing.
            ScanCameraBox(
                config = config,
                lifecycleOwner = lifecycleOwner,
                scanning = processing != true,
                dimmed = processing == true,
                onScanned = { raw ->
                    val qrData = PayQrData.parse(raw)
                    if (qrData == null) {
                        vm.errorLiveData.value = ErrorMessage(R.string.msg_scanned_qr_unusable)
                        false
                    } else {
                        vm.errorLiveData.value = null
                        vm.onQrCodeScanned(qrData.code, qrData.kind, qrData.number)
                        true
                    }
                },
                onError = { messageRes -> vm.errorLiveData.value = ErrorMessage(messageRes) },
                modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp)
            )

            // Compared against true, so a null value before the first emission hides the panel
            // just as false does.
            if (fareSelected == true) {
                PayFareTagPanel(
                    fares = fares.orEmpty(),
                    cards = tags.orEmpty(),
                    selectedFare = selectedFareIndex,
                    onFareSelected = { index ->
                        selectedFareIndex = index
                        vm.fareChange(fares?.getOrNull(index))
                    },
                    selectedCard = selectedCardIndex,
                    onCardSelected = { index -> selectedCardId = tags?.getOrNull(index)?.id },
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }

            error?.let {
                Text(
                    it.getText(context),
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            IconActionButton(
                stringResource(R.string.btn_pay),
                {
                    // Looks up fare and card by the current indices; getOrNull yields null for
                    // either when its list is null, empty or shorter than the index.
                    vm.codeFoundOrEntered(context, fares?.getOrNull(selectedFareIndex), tags?.getOrNull(selectedCardIndex))
                },
                Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                R.drawable.ic_chevron_right_black_24dp,
                enabled = fareSelected == true
            )
        }
        // Drawn last in the Box so the loading veil covers the whole screen, camera included.
        PayScanOverlays(vm, lifecycleOwner, onPayed, onClose)
    }
}

/**
 * Manual-entry screen with the same fare and card state handling as PayScanContent. Before a fare
 * is selected, the button or the keyboard Go action clears the error and submits the typed code
 * through setCode. Once fareSelected is true, the button becomes pay and calls codeFoundOrEntered
 * instead.
 */
@Composable
fun PayCodeContent(
    vm: PayScanViewModel,
    lifecycleOwner: LifecycleOwner,
    onPayed: (PaymentResult) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val fares by observeState(vm.faresLiveData, lifecycleOwner)
    val tags by observeState(vm.tagsLiveData, lifecycleOwner)
    val fareSelected by observeState(vm.fareSelectedLiveData, lifecycleOwner)
    val processing by observeState(vm.processingLiveData, lifecycleOwner)
    val error by observeState(vm.errorLiveData, lifecycleOwner)

    val chooseFareHint = stringResource(R.string.msg_spinner_fare_select)
    LaunchedEffect(Unit) {
        vm.setChooseFareHint(chooseFareHint)
    }

    var inputCode by remember { mutableStateOf("") }
    var selectedFareIndex by remember { mutableIntStateOf(0) }
    var selectedCardId by remember { mutableStateOf<Long?>(null) }
    // Falls back to the first card while no card id is selected or the id is gone
    val selectedCardIndex = tags?.indexOfFirst { it.id == selectedCardId }?.takeIf { it >= 0 } ?: 0

    LaunchedEffect(fares) {
        selectedFareIndex = 0
    }

    Box(modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Read-only while processing, so the submitted code cannot be edited under the view
            // model. The Go action always calls setCode, even after a fare has been selected.
            OutlinedTextField(
                value = inputCode,
                onValueChange = { inputCode = it },
                modifier = Modifier.fillMaxWidth(),
                readOnly = processing == true,
                label = { Text(stringResource(R.string.d_pay_code_label)) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Go),
                keyboardActions = KeyboardActions(onGo = {
                    vm.errorLiveData.value = null
                    vm.setCode(inputCode)
                }),
                singleLine = true
            )

            if (fareSelected == true) {
                PayFareTagPanel(
                    fares = fares.orEmpty(),
                    cards = tags.orEmpty(),
                    selectedFare = selectedFareIndex,
                    onFareSelected = { index ->
                        selectedFareIndex = index
                        vm.fareChange(fares?.getOrNull(index))
                    },
                    selectedCard = selectedCardIndex,
                    onCardSelected = { index -> selectedCardId = tags?.getOrNull(index)?.id }
                )
            }

            error?.let {
                Text(
                    it.getText(context),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // The weighted spacer takes the leftover height and pushes the button to the bottom.
            Spacer(Modifier.weight(1f))

            IconActionButton(
                stringResource(if (fareSelected == true) R.string.btn_pay else R.string.btn_continue),
                {
                    // The same button submits the code until a fare is selected, then pays with
                    // the selected fare and card.
                    if (fareSelected == true) {
                        vm.codeFoundOrEntered(context, fares?.getOrNull(selectedFareIndex), tags?.getOrNull(selectedCardIndex))
                    } else {
                        vm.errorLiveData.value = null
                        vm.setCode(inputCode)
                    }
                },
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                R.drawable.ic_chevron_right_black_24dp
            )
        }
        PayScanOverlays(vm, lifecycleOwner, onPayed, onClose)
    }
}

/**
 * Dropdown values are list indices written as strings: fares [A, B] give options "0"→A and "1"→B,
 * and picking "1" comes back as 1 through toInt. An index outside the list, such as 0 on an empty
 * list, is shown as no selection instead of failing.
 */
@Composable
private fun PayFareTagPanel(
    fares: List<FareBase>,
    cards: List<Card>,
    selectedFare: Int,
    onFareSelected: (Int) -> Unit,
    selectedCard: Int,
    onCardSelected: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        val fareOptions = fares.mapIndexed { index, fare -> DropdownOption(index.toString(), fare.name) }
        LabeledDropdown(
            label = stringResource(R.string.d_pay_code_fare_label),
            options = fareOptions,
            selectedValue = if (selectedFare in fares.indices) selectedFare.toString() else null,
            onValueSelected = { onFareSelected(it.toInt()) }
        )

        val cardOptions = cards.mapIndexed { index, card -> DropdownOption(index.toString(), card.name) }
        LabeledDropdown(
            label = stringResource(R.string.d_camera_card_list),
            options = cardOptions,
            selectedValue = if (selectedCard in cards.indices) selectedCard.toString() else null,
            onValueSelected = { onCardSelected(it.toInt()) }
        )

        // With no cards the card dropdown is empty, so this note explains why there is nothing to
        // choose.
        if (cards.isEmpty()) {
            Text(
                stringResource(R.string.label_you_have_no_cards_with_balance_to_pay),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Overlays shared by both screens: the payment result hand-off, the confirmation dialog and the
 * loading veil, each read from its own LiveData.
 */
@Composable
private fun PayScanOverlays(
    vm: PayScanViewModel,
    lifecycleOwner: LifecycleOwner,
    onPayed: (PaymentResult) -> Unit,
    onClose: () -> Unit
) {
    val loading by observeState(vm.loadingLiveData, lifecycleOwner)
    val confirmDialog by observeState(vm.confirmDialogLiveData, lifecycleOwner)
    val paymentResult by observeState(vm.paymentResultLiveData, lifecycleOwner)

    // Reports the result before closing, then sets the LiveData back to null so that a later
    // recomposition or re-observation does not deliver the same result twice.
    LaunchedEffect(paymentResult) {
        paymentResult?.let { result ->
            onPayed(result)
            vm.paymentResultLiveData.value = null
            onClose()
        }
    }

    // Both buttons clear the LiveData, which removes the dialog on the next recomposition; confirm
    // also forwards the pending request and params to the view model.
    confirmDialog?.let { confirm ->
        CancelOkDialog(
            title = stringResource(R.string.confirm_payment_title),
            message = confirm.message,
            confirmText = stringResource(R.string.btn_confirm),
            onConfirm = {
                vm.confirmDialogLiveData.value = null
                vm.confirmPayment(confirm.request, confirm.params)
            },
            onDismiss = { vm.confirmDialogLiveData.value = null }
        )
    }

    // Drawn on top of the content with a translucent black background and a centred spinner while
    // loading is true.
    if (loading == true) {
        Box(
            Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color.White)
        }
    }
}

/**
 * Camera preview with a scan overlay, bordered and clipped to rounded corners. onScanned returns
 * whether the code was accepted, and onError receives a string resource id.
 */
@Composable
private fun ScanCameraBox(
    config: AppConfig,
    lifecycleOwner: LifecycleOwner,
    scanning: Boolean,
    dimmed: Boolean,
    onScanned: (String) -> Boolean,
    onError: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val borderColor = MaterialTheme.colorScheme.primary

    // Starts from the current permission check; the launcher result updates it, and a denial is
    // reported through onError.
    var hasPermission by remember { mutableStateOf(hasCameraPermission(context)) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        hasPermission = granted
        if (!granted) {
            onError(R.string.err_camera_permission_required)
        }
    }
    // Asks for the camera once per entry into composition, only when permission is missing.
    LaunchedEffect(Unit) {
        if (!hasPermission) {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    // Remembered so that the AndroidView factory and the camera effect share the same view
    // instances across recompositions.
    val previewView = remember { PreviewView(context) }
    val overlayView = remember { ScanOverlayView(context, null) }
    // The analyzer lambda is created inside the effect, which does not restart when onScanned
    // changes, so it reads this state to call the newest callback.
    val latestOnScanned by rememberUpdatedState(onScanned)
    val badQrLabel = stringResource(R.string.d_camera_label_qr_bad)

    // Keyed on hasPermission and scanning: each change disposes the previous controller and
    // executor and, only when both are true, builds new ones.
    DisposableEffect(hasPermission, scanning) {
        // cameraController is assigned only after binding succeeds. The analyzer callback captures
        // this variable, so clearImageAnalysisAnalyzer acts on the controller built in this run.
        var cameraController: LifecycleCameraController? = null
        var executor: ExecutorService? = null
        if (hasPermission && scanning) {
            try {
                // Accepts codes of the form "<name>;<number>"
                val decoder = ConsensusBarcodeDecoder("[\\dA-Za-z_.,\\- ]{2,};\\d+", config.qrSettings, badQrLabel, 500L)
                val analysisExecutor = BarcodeScanUtils.newAnalysisExecutor()
                // Stored right after creation so that onDispose shuts the executor down even if a
                // later setup step throws.
                executor = analysisExecutor
                val controller = LifecycleCameraController(context)
                controller.setCameraSelector(CameraSelector.DEFAULT_BACK_CAMERA)
                // Drops frames that arrive while the analyzer is still busy, so decoding never
                // falls more than one frame behind.
                controller.setImageAnalysisBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                // Asks for a 720×1280 analysis size; if it is unavailable, CameraX picks the
                // closest higher size, then the closest lower one.
                controller.setImageAnalysisResolutionSelector(
                    ResolutionSelector.Builder()
                        .setResolutionStrategy(
                            ResolutionStrategy(Size(720, 1280), ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER)
                        )
                        .build()
                )
                val mainExecutor = ContextCompat.getMainExecutor(context)
                controller.setImageAnalysisAnalyzer(
                    analysisExecutor,
                    BarcodeScanUtils.createAnalyzer(decoder, overlayView, analysisExecutor, mainExecutor) { found ->
                        Utils.vibrate(context, 50L)
                        val accepted = latestOnScanned(found)
                        // Stop analysing once a code has been accepted
                        if (accepted) cameraController?.clearImageAnalysisAnalyzer()
                        accepted
                    }
                )
                // The preview is attached to the controller before the controller is bound to the
                // lifecycle owner.
                previewView.setController(controller)
                controller.bindToLifecycle(lifecycleOwner)
                cameraController = controller
            } catch (e: Exception) {
                UtilsKt.logger.e(e)
                onError(R.string.error_cannot_use_camera)
            }
        }
        // Unbinds the camera and stops the analysis executor whenever the keys change or the box
        // leaves composition.
        onDispose {
            cameraController?.unbind()
            executor?.shutdown()
        }
    }

    Box(
        modifier
            .clip(RoundedCornerShape(16.dp))
            .border(2.dp, borderColor, RoundedCornerShape(16.dp))
    ) {
        // The factory runs once and stacks the preview and then the overlay, both full size, in a
        // FrameLayout, so the overlay draws above the preview.
        AndroidView(
            factory = { ctx ->
                val frame = FrameLayout(ctx)
                frame.addView(previewView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                frame.addView(overlayView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                frame
            },
            modifier = Modifier.fillMaxSize()
        )

        // A translucent veil over the preview while the view model is processing.
        if (dimmed) {
            Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)))
        }
    }
}

/**
 * True only when the camera permission is currently granted.
 */
private fun hasCameraPermission(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
}
