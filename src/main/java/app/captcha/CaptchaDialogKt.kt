/*
 * Shows a captcha in a modal Compose dialog and, on request, a second dialog with the same image
 * enlarged and open to pinch-zoom and pan. captchaDialog starts loading through onStart when it
 * enters composition and calls onStop when it leaves. Both dialogs read one CaptchaUiState and
 * send typed text and confirmation back through callbacks, so neither keeps the input itself. The
 * only local state is the saveable flag that shows the zoom dialog, plus the zoom scale and
 * offset, which are kept per bitmap. Every confirm path checks for blank input before it passes
 * the input and session on.
 */
package app.captcha

import com.saptco.android.afc.R
import app.ui.components.IconActionButton
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Starts false, so the zoom dialog stays hidden until the zoom button sets the flag.
 */
fun newBooleanState(): MutableState<Boolean> = mutableStateOf(false)

fun setVisible(visible: MutableState<Boolean>, value: Boolean) {
    visible.value = value
}

@Composable
fun captchaDialogContentHolder(
    state: CaptchaUiState,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
    visible: MutableState<Boolean>,
    onStart: (Long) -> Unit,
    timeoutMs: Long,
    onDismiss: () -> Unit,
) {
    captchaCard {
        captchaDialogContent(
            state = state,
            onInputChange = onInputChange,
            onConfirm = onConfirm,
            visible = visible,
            onStart = onStart,
            timeoutMs = timeoutMs,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun captchaDialog(
    timeoutMs: Long,
    state: CaptchaUiState,
    onStart: (Long) -> Unit,
    onStop: () -> Unit,
    onInputChange: (String) -> Unit,
    onBlankInput: () -> Unit,
    onDone: (String, String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Keyed on timeoutMs: on first composition onStart runs once. A later change of timeout
    // disposes the old effect, which calls onStop, before onStart runs with the new value. Leaving
    // composition also calls onStop.
    DisposableEffect(timeoutMs) {
        onStart(timeoutMs)
        DisposeCallback { onStop() }
    }

    // rememberSaveable keeps the zoom-dialog flag across configuration changes, so an open zoom
    // dialog reopens after, for example, a rotation.
    val visible = rememberSaveable { newBooleanState() }

    // Blank or whitespace-only input goes to onBlankInput instead of onDone, so an answer such as
    // "  " is never passed on with the session.
    val onConfirm: () -> Unit = {
        if (state.input.isBlank()) {
            onBlankInput()
        } else {
            onDone(state.input, state.session)
        }
    }

    // usePlatformDefaultWidth = false lets the card's fillMaxWidth and 16dp side padding set the
    // dialog width instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        captchaDialogContentHolder(
            state = state,
            onInputChange = onInputChange,
            onConfirm = onConfirm,
            visible = visible,
            onStart = onStart,
            timeoutMs = timeoutMs,
            onDismiss = onDismiss,
        )
    }

    // Composed after the main Dialog and only while the flag is true, so the zoom dialog opens
    // over the main one, which stays open underneath.
    if (isVisible(visible)) {
        captchaZoomDialog(
            state = state,
            onInputChange = onInputChange,
            onConfirm = {
                if (state.input.isBlank()) {
                    onBlankInput()
                } else {
                    setVisible(visible, false)
                    onDone(state.input, state.session)
                }
            },
            onDismiss = { setVisible(visible, false) },
        )
    }
}

@Composable
fun captchaCard(content: @Composable () -> Unit) {
    // Shared by both dialogs: full width minus 16dp on each side and 24dp above and below, with
    // corner radius and background taken from resources.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 24.dp),
        shape = RoundedCornerShape(dimensionResource(R.dimen.captcha_card_corner_radius)),
        color = colorResource(R.color.captcha_card_background),
    ) {
        captchaCardContent(content)
    }
}

@Composable
fun captchaCardContent(content: @Composable () -> Unit) {
    // Vertical scrolling lets content taller than the dialog, such as the full button stack on a
    // short screen, be scrolled into view.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        content()
    }
}

@Composable
fun captchaBody(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

@Composable
fun captchaErrorBar(errorRes: Int?) {
    // A null errorRes means there is no error, so the bar is skipped entirely and takes no space.
    errorRes ?: return
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.captcha_error_background),
    ) {
        captchaErrorBarContent(errorRes)
    }
}

@Composable
fun captchaErrorBarContent(errorRes: Int) {
    // errorRes is a string resource id, resolved here into the text shown on the bar.
    val errorText = stringResource(errorRes)
    Text(
        errorText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        color = Color.White,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
}

fun isVisible(visible: MutableState<Boolean>): Boolean = visible.value

@Composable
fun captchaDialogContent(
    state: CaptchaUiState,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
    visible: MutableState<Boolean>,
    onStart: (Long) -> Unit,
    timeoutMs: Long,
    onDismiss: () -> Unit,
) {
    // The error bar goes before captchaBody, so it spans the full card width without the body's
    // horizontal padding.
    captchaErrorBar(state.errorRes)
    captchaBody {
        captchaDialogBody(
            state = state,
            onInputChange = onInputChange,
            onConfirm = onConfirm,
            visible = visible,
            onStart = onStart,
            timeoutMs = timeoutMs,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun captchaDialogBody(
    state: CaptchaUiState,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
    visible: MutableState<Boolean>,
    onStart: (Long) -> Unit,
    timeoutMs: Long,
    onDismiss: () -> Unit,
) {
    captchaHeader()
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        stringResource(R.string.captcha_hint),
        modifier = Modifier.fillMaxWidth(),
        style = MaterialTheme.typography.bodyLarge,
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The 100dp height only sizes the loading placeholder; a loaded image takes its height from
    // its width and aspect ratio.
    captchaImage(state = state, height = 100.dp)
    // The timer line and the spacer above it appear only while timerText is non-null.
    state.timerText?.let {
        Spacer(modifier = Modifier.height(16.dp))
        Text(it, style = MaterialTheme.typography.bodyLarge)
    }
    Spacer(modifier = Modifier.height(16.dp))
    captchaInput(
        state = state,
        onInputChange = onInputChange,
        onConfirm = onConfirm,
    )
    Spacer(modifier = Modifier.height(16.dp))
    // The zoom button only sets the flag; captchaDialog reads it and composes the zoom dialog.
    IconActionButton(
        text = stringResource(R.string.captcha_zoom),
        onClick = { setVisible(visible, true) },
        icon = R.drawable.ic_zoom,
        enabled = state.zoomEnabled,
        isPrimary = false,
    )
    Spacer(modifier = Modifier.height(16.dp))
    // Refresh calls onStart again with the same timeout the effect used; onStop is not called
    // first.
    IconActionButton(
        text = stringResource(R.string.captcha_refresh),
        onClick = { onStart(timeoutMs) },
        icon = R.drawable.ic_refresh,
        enabled = state.reloadEnabled,
        isPrimary = false,
    )
    Spacer(modifier = Modifier.height(32.dp))
    // Submit uses the same onConfirm as the keyboard Done action, so both go through the
    // blank-input check.
    IconActionButton(
        text = stringResource(R.string.captcha_submit),
        onClick = onConfirm,
    )
    Spacer(modifier = Modifier.height(16.dp))
    IconActionButton(
        text = stringResource(R.string.captcha_dismiss),
        onClick = onDismiss,
        isPrimary = false,
    )
}

@Composable
fun captchaHeader() {
    val title = stringResource(R.string.captcha_title)
    Text(
        title,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge,
    )
}

@Composable
fun captchaImage(state: CaptchaUiState, height: Dp) {
    // Keyed on the bitmap reference, so the conversion runs once per distinct image and is skipped
    // on other recompositions.
    val imageBitmap = remember(state.image) { state.image?.asImageBitmap() }
    imageBitmap?.let {
        Image(
            bitmap = it,
            contentDescription = stringResource(R.string.captcha_image_description),
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit,
        )
    } ?: run {
        // With no image, the spinner shows only while there is no error; with an error, nothing is
        // drawn here and the error bar above carries the message.
        if (state.errorRes == null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
fun captchaInput(
    state: CaptchaUiState,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
) {
    // Any error in the state, including a load failure, outlines the field as an error.
    val isError = state.errorRes != null
    // The field shows state.input and sends each edit to onInputChange, so the text only changes
    // once the caller updates the state.
    OutlinedTextField(
        value = state.input,
        onValueChange = onInputChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.captcha_input_label)) },
        isError = isError,
        keyboardOptions = KeyboardOptions(
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardDoneAction(onConfirm)
            },
        ),
        singleLine = true,
    )
}

fun keyboardDoneAction(onConfirm: () -> Unit) {
    onConfirm()
}

@Composable
fun captchaZoomDialog(
    state: CaptchaUiState,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        captchaZoomDialogContent(
            state = state,
            onInputChange = onInputChange,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun captchaZoomDialogContent(
    state: CaptchaUiState,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    captchaCard {
        captchaZoomDialogBody(
            state = state,
            onInputChange = onInputChange,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun captchaZoomDialogBody(
    state: CaptchaUiState,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    captchaErrorBar(state.errorRes)
    captchaBody {
        captchaZoomDialogColumn(
            state = state,
            onInputChange = onInputChange,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun captchaZoomDialogColumn(
    state: CaptchaUiState,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    captchaHeader()
    Spacer(modifier = Modifier.height(16.dp))
    // The image here is zoomable, in a fixed 200dp frame, unlike the fit-to-width image in the
    // main dialog.
    zoomableCaptchaImage(state)
    Spacer(modifier = Modifier.height(24.dp))
    captchaInput(
        state = state,
        onInputChange = onInputChange,
        onConfirm = onConfirm,
    )
    Spacer(modifier = Modifier.height(24.dp))
    IconActionButton(
        text = stringResource(R.string.captcha_zoom_submit),
        onClick = onConfirm,
    )
    Spacer(modifier = Modifier.height(16.dp))
    IconActionButton(
        text = stringResource(R.string.captcha_dismiss),
        onClick = onDismiss,
        isPrimary = false,
    )
}

@Composable
fun zoomableCaptchaImage(state: CaptchaUiState) {
    // imageBitmap is null only when bitmap is null; checking both lets the code below use them as
    // non-null.
    val bitmap = state.image
    val imageBitmap = remember(bitmap) { bitmap?.asImageBitmap() }
    if (bitmap == null || imageBitmap == null) {
        // Unlike captchaImage, this placeholder shows the spinner even when errorRes is set, as
        // long as there is no image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator()
        }
        return
    }

    // clipToBounds keeps a zoomed or panned image inside the 200dp frame. BoxWithConstraints
    // supplies the pixel maxWidth and maxHeight that zoomableImageContent uses to compute its
    // starting scale.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .clipToBounds(),
        contentAlignment = Alignment.Center,
    ) {
        zoomableImageContent(bitmap, imageBitmap)
    }
}

fun getZoomScale(scale: MutableFloatState): Float = scale.floatValue

fun setZoomScale(scale: MutableFloatState, value: Float) {
    scale.floatValue = value
}

fun getZoomOffset(offset: MutableState<Offset>): Offset = offset.value

fun setZoomOffset(offset: MutableState<Offset>, value: Offset) {
    offset.value = value
}

/**
 * Example: maxWidth 1000px, maxHeight 500px, bitmap 400x100 gives fittedHeight 250 and minScale 2,
 * so the image first fills the height. A 100x100 bitmap gives fittedHeight 1000; the ratio 0.5 is
 * raised to 1, so a fitted image is never shrunk.
 */
@Composable
fun BoxWithConstraintsScope.zoomableImageContent(bitmap: Bitmap, imageBitmap: ImageBitmap) {
    // Height of the image when fitted to the available width
    val fittedHeight = constraints.maxWidth.toFloat() * bitmap.height / bitmap.width
    // Initial scale that makes the image fill the available height
    val minScale = (constraints.maxHeight / fittedHeight).coerceAtLeast(1f)

    // Scale and offset are both keyed on the bitmap, so a new captcha image resets the zoom to
    // minScale and the pan to zero. A change in constraints alone keeps the current values.
    val scale = remember(bitmap) { mutableFloatStateOf(minScale) }
    val offset = remember(bitmap) { mutableStateOf(Offset.Zero) }

    val state = rememberTransformableState { zoomChange, panChange, rotationChange ->
        applyZoomGesture(
            minScale = minScale,
            scale = scale,
            offset = offset,
            zoomChange = zoomChange,
            panChange = panChange,
            rotationChange = rotationChange,
        )
    }

    Image(
        bitmap = imageBitmap,
        contentDescription = stringResource(R.string.captcha_image_description),
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer {
                applyGraphicsLayer(
                    scale = scale,
                    offset = offset,
                    scope = this,
                )
            }
            .transformable(state),
        contentScale = ContentScale.Fit,
    )
}

fun applyZoomGesture(
    minScale: Float,
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    zoomChange: Float,
    panChange: Offset,
    rotationChange: Float,
) {
    // The new scale is the old scale times zoomChange, clamped to [1, 3 × minScale]. With minScale
    // 2 and scale 5, a zoomChange of 1.5 gives 7.5, clamped to 6. The floor is 1, not minScale, so
    // the user can zoom out below the starting fill to the fitted width.
    setZoomScale(scale, getZoomScale(scale).times(zoomChange).coerceIn(1f, minScale.times(3f)))
    // Pan changes add up with no bound; the clip in zoomableCaptchaImage hides whatever is moved
    // outside the frame.
    setZoomOffset(offset, getZoomOffset(offset).plus(panChange))
}

fun applyGraphicsLayer(
    scale: MutableFloatState,
    offset: MutableState<Offset>,
    scope: androidx.compose.ui.graphics.GraphicsLayerScope,
) {
    val currentScale = getZoomScale(scale)
    val currentOffset = getZoomOffset(offset)

    // The same factor on both axes keeps the aspect ratio, and the layer scales about its centre,
    // the default transform origin.
    scope.scaleX = currentScale
    scope.scaleY = currentScale
    // The accumulated offset becomes a translation in pixels, applied together with the scale.
    scope.translationX = currentOffset.x
    scope.translationY = currentOffset.y
}
