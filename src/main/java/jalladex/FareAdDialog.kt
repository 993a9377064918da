/*
 * Shows a full-width ad dialog with a title, optional image, optional text, a confirm button and a
 * cancel button, all drawn in a ComposeView. The companion show packs the values into the
 * arguments bundle, and onCreate reads them back into fields that the composables use. onAttach
 * resolves the listener from the host activity or the parent fragment. onViewCreated records that
 * the ad was shown, then loads and decodes the image in the background. Setting bitmapState
 * recomposes the body so the image appears; confirming dismisses the dialog and then calls the
 * listener.
 */
package jalladex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import app.api.ApiResult
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.format.FormatUtils
import app.images.ImageSource
import app.ui.components.IconActionButton

import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import javax.inject.Inject

/**
 * Hilt fills the injected fields during attach, so the composables and onViewCreated can read them
 * safely.
 */
@AndroidEntryPoint(DialogFragment::class)
class FareAdDialog : Hilt_FareAdDialog() {

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var repoBinary: ImageSource

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Set once in onAttach and read only when the confirm button is clicked.
     */
    private lateinit var mListener: FareAdListener

    /**
     * These defaults stand when arguments are absent; the composables read the fields directly.
     */
    private var title: String = ""
    private var text: String = ""
    private var button: String = ""
    private var imageId: Long = 0L

    /**
     * Compose state, so assigning the decoded bitmap later triggers a recomposition; null keeps
     * the image hidden.
     */
    private var bitmapState: Bitmap? by mutableStateOf(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity takes precedence over the parent fragment; if neither implements
        // FareAdListener, attaching fails with a RuntimeException.
        mListener = when (context) {
            is FareAdListener -> context
            else -> parentFragment as? FareAdListener
                ?: throw RuntimeException("${FareAdDialog::class.simpleName} " +
                        "can be attached only to " +
                        "${FareAdListener::class.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.MainDialogWide)

        // The arguments bundle survives recreation, so reading it here restores the fields after a
        // configuration change.
        title = arguments?.getString(TITLE_KEY) ?: ""
        text = arguments?.getString(TEXT_KEY) ?: ""
        button = arguments?.getString(BUTTON_KEY) ?: ""
        // getLong already returns 0 for a missing key; the elvis operator only covers a null
        // bundle.
        imageId = arguments?.getLong(IMAGE_ID_KEY) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val ctx = requireContext()
        val compose = ComposeView(ctx).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.e_2)
            setContent { FareAdDialogScreen() }
        }
        return compose
    }

    @Composable
    private fun FareAdDialogScreen() =
        BilletTheme(settings.getTheme()) { FareAdContent() }

    @Composable
    private fun FareAdContent() {
        val configuration = LocalConfiguration.current
        // The cap is 90% of the screen height, for example 720dp on an 800dp screen; taller
        // content scrolls inside the body.
        val screenHeight = configuration.screenHeightDp.dp

        val containerModifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .heightIn(max = 0.9f * screenHeight)

        Surface(
            modifier = containerModifier,
            shape = RoundedCornerShape(12),
            color = colorResource(R.color.colorBackgroundFragment),
        ) { FareAdContentBody() }
    }

    @Composable
    private fun FareAdContentBody() {
        // Vertical scrolling keeps both buttons reachable when the content exceeds the height cap.
        val containerModifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())

        Column(
            modifier = containerModifier.padding(4.dp),
            verticalArrangement = Arrangement.d,
            horizontalAlignment = Alignment.n,
        ) {
            // The header's close action goes through the same dismissal path as the cancel button.
            FareAdHeader(
                title = title,
                onCloseClick = { onCloseClick() },
                tint = Color(config.getPrimaryColor()),
            )

            // Nothing is drawn while the image is loading or if loading fails.
            bitmapState?.let { bitmap ->
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().padding(4.dp),
                    contentScale = ContentScale.e,
                )
            }

            // Text that is empty or whitespace-only is skipped entirely, including its top
            // padding.
            if (!text.isBlank()) {
                Text(
                    modifier = Modifier.fillMaxWidth().padding(start = 8.dp, top = 24.dp, end = 8.dp),
                    text = text,
                    color = colorResource(R.color.colorControlContentActive),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.D0,
                    textAlign = TextAlign.e,
                )
            }

            // The label comes from the arguments and is empty if none was passed.
            IconActionButton(
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                text = button,
                onClick = { onConfirmClick() },
            )

            IconActionButton(
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
                text = stringResource(R.string.btn_cancel),
                onClick = { dismissOnCancel() },
                isPrimary = false,
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // transparent background, full width and content height
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(0))
            // The dialog window only exists from onStart onward, so the size and background are
            // applied here, overriding the theme's defaults.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onCloseClick() {
        dismissOnCancel()
    }

    /**
     * The dialog is dismissed first, then the listener is notified; only this path calls
     * onConfirm.
     */
    private fun onConfirmClick() {
        dismiss()
        mListener.onConfirm()
    }

    /**
     * Cancelling just dismisses the dialog; the listener is not notified.
     */
    private fun dismissOnCancel() {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flag is set as soon as the view exists, whether or not the user confirms or the
        // image loads, and again after each recreation.
        settings.setFareAdShown(true)

        // This scope is tied to the view lifecycle, so the job is cancelled when the view is
        // destroyed and never writes state after that.
        viewLifecycleOwner.lifecycleScope.launch {
            val binaryId = imageId
            // A null result or any non-Success result ends the job early, leaving the dialog
            // without an image.
            val result = repoBinary.getImage(binaryId) ?: return@launch
            if (result !is ApiResult.Success) return@launch

            try {
                // The decode runs inside withContext so that bitmap work stays out of composition;
                // 800 is passed straight to decodeScaledBitmap.
                val bitmap = withContext(Dispatchers.a()) {
                    FormatUtils.decodeScaledBitmap(result.data.bytes, 800)
                }
                bitmapState = bitmap
            } catch (e: Exception) {
                // A decode error is logged and swallowed, so the dialog stays open with no image.
                UtilsKt.logger.e(e)
            }
        }
    }

    interface FareAdListener {
        /**
         * The default empty body lets implementers skip overriding onConfirm.
         */
        fun onConfirm() {}
    }

    companion object {

        const val TITLE_KEY = "ARG_TITLE"
        const val TEXT_KEY = "ARG_TEXT"
        const val BUTTON_KEY = "ARG_BUTTON"
        const val IMAGE_ID_KEY = "ARG_IMAGE_ID"

        /**
         * This is the entry point that builds the arguments bundle which onCreate later reads
         * back.
         */
        fun show(
            fm: FragmentManager,
            title: String,
            text: String,
            button: String,
            imageId: Long,
        ) {
            val fragment = FareAdDialog()

            val arguments = Bundle()
            arguments.putString(TITLE_KEY, title)
            arguments.putString(TEXT_KEY, text)
            arguments.putString(BUTTON_KEY, button)
            arguments.putLong(IMAGE_ID_KEY, imageId)
            fragment.arguments = arguments

            // Using the qualified class name as the tag lets callers find the dialog again with
            // findFragmentByTag.
            fragment.show(fm, FareAdDialog::class.qualifiedName)
        }
    }
}
