/*
 * Shows a dialog with a title, an optional image fetched by id and two buttons, then reports the
 * user's choice to its host. The companion show() packs the data into fragment arguments, onCreate
 * copies them into fields, and onCreateView hosts Compose content built from those fields.
 * onViewCreated loads the image in the background into bitmapState, which redraws the content once
 * it is set. Pressing close sets shouldNotify so that onDismiss reports a dismissal, and
 * confirming reports onAdConfirmed instead. Dismissals by other means, such as back press, report
 * nothing.
 */
package jalladex

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.api.ApiResult
import app.billet.theme.AppTheme
import app.ui.components.IconActionButton
import com.garratro.billet.clientv2.utils.UtilsKt
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import app.images.ImageSource2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.auth.SettingsStore
import viewmodel.JallaDexData

@AndroidEntryPoint(DialogFragment::class)
class DialogJallaDex : Hilt_DialogJallaDex() {

    /**
     * Callbacks for the host: onAdConfirmed receives the url, version and title from the
     * arguments, and onAdDismissed receives only the version.
     */
    interface FromDialogJallaDex {
        fun onAdConfirmed(url: String, version: String, title: String)
        fun onAdDismissed(version: String)
    }

    @Inject
    lateinit var settings: SettingsStore

    @Inject
    lateinit var repoBinary: ImageSource2

    /**
     * Assigned in onAttach, so it is set before any button can call onClose or onConfirm.
     */
    private lateinit var mListener: FromDialogJallaDex

    // Set when the user closes the dialog, so the dismissal is reported to the listener.
    private var shouldNotify = false

    private var title: String = ""
    private var bitmapId: Long = 0L
    private var buttonText: String = ""
    private var url: String = ""
    private var version: String = ""

    /**
     * Compose state that stays null until the image decodes. JallaDexContent reads it, so setting
     * it redraws the dialog with the image.
     */
    private val bitmapState = mutableStateOf<Bitmap?>(null)

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_URL = "arg_url"
        private const val ARG_VERSION = "arg_version"
        private const val ARG_BUTTON = "arg_button"
        private const val ARG_BITMAP_ID = "ARG_BITMAP_ID"
        // The values travel in the arguments Bundle rather than a constructor, so they are
        // restored when the system recreates the fragment. The qualified class name serves as the
        // fragment tag.
        fun show(fm: FragmentManager, data: JallaDexData) {
            val args = Bundle().apply {
                putString(ARG_TITLE, data.title)
                putLong(ARG_BITMAP_ID, data.bitmapId)
                putString(ARG_BUTTON, data.buttonText)
                putString(ARG_URL, data.url)
                putString(ARG_VERSION, data.version)
            }
            DialogJallaDex().apply {
                arguments = args
            }.show(fm, DialogJallaDex::class.qualifiedName)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting context is checked before the parent fragment, so an activity that
        // implements the interface wins even when a parent fragment also does.
        val parent = parentFragment
        mListener = when {
            context is FromDialogJallaDex -> context
            parent is FromDialogJallaDex -> parent
            else -> throw RuntimeException("${DialogJallaDex::class.simpleName} can be attached only to ${FromDialogJallaDex::class.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MainDialog)
        // When an argument is missing, each string falls back to an empty string, and getLong
        // yields 0 for the bitmap id.
        arguments?.let { args ->
            title = args.getString(ARG_TITLE) ?: ""
            buttonText = args.getString(ARG_BUTTON) ?: ""
            url = args.getString(ARG_URL) ?: ""
            version = args.getString(ARG_VERSION) ?: ""
            bitmapId = args.getLong(ARG_BITMAP_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        // Disposing the composition with the view tree lifecycle ties the Compose content to the
        // fragment's view rather than to the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(settings.isDarkTheme) {
                JallaDexContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The coroutine runs in the view lifecycle scope, so it is cancelled if the view is
        // destroyed before the image arrives. An error or null result returns early and leaves
        // bitmapState null, so no image section is drawn.
        viewLifecycleOwner.lifecycleScope.launch {
            val bitmap =
                when (val res = repoBinary.getImage(bitmapId)) {
                    is ApiResult.Error -> return@launch
                    is ApiResult.Success -> {
                        try {
                            // Decoding runs on the IO dispatcher. decodeByteArray returns null for
                            // bytes it cannot decode, and any thrown exception is logged and also
                            // becomes null.
                            withContext(Dispatchers.IO) {
                                val itemBytes = res.data.bytes
                                BitmapFactory.decodeByteArray(
                                    itemBytes,
                                    0,
                                    itemBytes.size
                                )
                            }
                        } catch (e: Exception) {
                            UtilsKt.logger.e(e)
                            null
                        }
                    }

                    null -> return@launch
                }
            // This assignment happens back on the lifecycle scope's main dispatcher, which is
            // where the Compose state is observed.
            bitmapState.value = bitmap
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is set only by onClose. A back press, an outside tap or onConfirm all leave it
        // false, so those dismissals never call onAdDismissed.
        if (shouldNotify) {
            mListener.onAdDismissed(version = version)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // A transparent window background lets the rounded Surface corners show. The layout
            // then makes the window span the screen width and fit its content in height.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    @Composable
    private fun JallaDexContent() {
        Surface(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 24.dp),
            shape = RoundedCornerShape(12.dp),
            color = colorResource(R.color.colorBackgroundDialog)
        ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 5)

                // The image box appears only after a bitmap has loaded. Until then, the title sits
                // directly above the buttons.
                bitmapState.value?.let {
                    // The height is fixed at 200dp. ContentScale.Fit keeps the whole image visible
                    // inside the box without cropping it.
                    Box(modifier = Modifier
                        .height(height = 200.dp)
                        .clip(shape = RoundedCornerShape(12.dp)),
                        contentAlignment = Alignment.Center) {
                        Image(bitmap = it.asImageBitmap(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Fit)
                    }
                }

                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // Both buttons use weight 1f, so they split the row width equally, with a 16dp
                    // gap between them.
                    IconActionButton(text = stringResource(R.string.btn_close),
                        onClick = {
                            onClose()
                        },
                        modifier = Modifier.weight(1f),
                        icon = R.drawable.ic_close_black_24dp,
                        isPrimary = false)

                    IconActionButton(text = buttonText,
                        onClick = {
                            onConfirm()
                        },
                        modifier = Modifier.weight(1f),
                        icon = R.drawable.ic_check_black_24dp,
                        isPrimary = true)
                }
            }
        }
    }

    private fun onClose() {
        // The flag must be set before dismiss(), because onDismiss reads it to decide whether to
        // report the dismissal.
        shouldNotify = true
        dismiss()
    }

    private fun onConfirm() {
        // No flag is set here, so the host receives only onAdConfirmed, with the stored url,
        // version and title, and never onAdDismissed.
        dismiss()
        mListener.onAdConfirmed(url, version, title)
    }

}
