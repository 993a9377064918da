/*
 * Shows one zoomable image loaded by id, with an optional bitmap from the app assets laid over its
 * bottom edge, and reports failures to a host listener. newInstance writes the arguments, and
 * onCreate copies them into private fields. onCreateView hosts a Compose screen, and onViewCreated
 * fetches the image bytes from repoBinary in the view's lifecycle scope. It decodes them on the IO
 * dispatcher and writes the result into Compose state fields that ImageSaContent reads, so the
 * screen recomposes as each value arrives. The progress indicator stays visible until the loading
 * flag is cleared.
 */
package jalladex

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.images.ImageSource2
import com.garratro.billet.clientv2.utils.BitmapUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.ui.components.SaScreenScaffold
import app.auth.AppConfig
import app.auth.SettingsStore
import com.garratro.billet.clientv2.contract.ListenerFragmentMain
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.ApiResult
import app.billet.theme.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import kotlin.text.isNullOrBlank

@AndroidEntryPoint(Fragment::class)
class ImageSaFragment : Hilt_ImageSaFragment() {

    @Inject
    lateinit var config: AppConfig
    @Inject
    lateinit var repoBinary: ImageSource2
    @Inject
    lateinit var settings: SettingsStore

    /**
     * Set in onAttach and used only for back navigation and error messages, so any use before
     * attach would throw.
     */
    private lateinit var mListener: ListenerFragmentMain
    private var param = ""
    private var title = ""
    private var legendAsset: String? = null
    /**
     * Zero means no scale type was given; the view factory maps it to 2.
     */
    private var scaleType = 0

    /**
     * These are Compose state holders: assigning them from the coroutine recomposes
     * ImageSaContent. imageBitmap is the main decoded image, and loadedBitmap is the legend
     * overlay.
     */
    private var imageBitmap by mutableStateOf<Bitmap?>(null)
    var loadedBitmap by mutableStateOf<Bitmap?>(null)
    private var loading by mutableStateOf(true)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first, then the parent fragment; attaching to anything else throws.
        mListener = when {
            context is ListenerFragmentMain -> context
            parentFragment is ListenerFragmentMain -> parentFragment as ListenerFragmentMain
            else -> throw RuntimeException("${ImageSaFragment::class.java.simpleName} can be attached only to ${ListenerFragmentMain::class.java.simpleName} implementation.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there is no arguments bundle, the strings become empty and the scale type becomes 0.
        // getInt also returns 0 when the key is absent.
        param = arguments?.getString(ARG_PARAM_KEY) ?: ""
        title = arguments?.getString(ARG_TITLE_KEY) ?: ""
        scaleType = arguments?.getInt(ARG_SCALE_TYPE_KEY) ?: 0
        legendAsset = arguments?.getString(ARG_LEGEND_ASSET_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so it goes away with the
        // fragment's view rather than with the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme(settings.themeMode()) {
                ImageSaContent()
            }
        }
    }

    @Composable
    fun ImageSaContent() {
        // The back action asks the host to navigate back, passing true.
        SaScreenScaffold({ mListener.navigateBack(true) }) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            // weight(1f) gives this box all the height left under the title.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(top = 8.dp),
            ) {
                // Reading imageBitmap here subscribes this scope to it, and the local copy is what
                // the update lambda captures.
                val bitmap = imageBitmap
                // The factory runs once, while update runs on every recomposition. The view's tag
                // remembers the last bitmap passed to setImage, and the reference check (!==)
                // calls setImage again only when a different bitmap instance arrives.
                AndroidView(
                    factory = { ctx ->
                        SubsamplingScaleImageView(ctx).apply {
                            // 0 means no scale type was passed, fall back to type 2
                            setMinimumScaleType(if (scaleType == 0) 2 else scaleType)
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { v ->
                        if (bitmap != null && v.tag !== bitmap) {
                            v.setImage(ImageSource.bitmap(bitmap))
                            v.tag = bitmap
                        }
                    },
                )
                // Later children of a Box draw on top, so the legend sits over the zoom view,
                // pinned to the bottom and scaled to fit the width.
                loadedBitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                        contentScale = ContentScale.Fit,
                    )
                }
                // The spinner is drawn last, centred over both images.
                if (loading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the parameter maps to no binary id, nothing is fetched; the spinner is removed and
        // no error is shown.
        val imageId = config.getBinaryId(param)
        if (imageId == null) {
            loading = false
            return
        }
        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed, even if
        // the fragment lives on.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = repoBinary.getImage(imageId)
            when (result) {
                // A null result only stops the spinner, without any message.
                null -> {
                    loading = false
                    return@launch
                }
                is ApiResult.Error -> {
                    mListener.showError(result.message)
                    loading = false
                    return@launch
                }
                is ApiResult.Success -> {
                    try {
                        // Decoding runs off the main thread. decodeByteArray returns null for data
                        // it cannot decode instead of throwing, which is why the null check
                        // follows.
                        val bmp = withContext(Dispatchers.IO) {
                            BitmapFactory.decodeByteArray(result.data.bytes, 0, result.data.bytes.size)
                        }
                        if (bmp == null) {
                            mListener.showError("Error getting image file")
                        } else {
                            imageBitmap = bmp

                            // If a legend asset was supplied, load it off the main thread and show it
                            val asset = legendAsset
                            // The legend is read only after the main image decodes, and only when
                            // the asset name is not null or blank.
                            if (!asset.isNullOrBlank()) {
                                loadedBitmap = withContext(Dispatchers.IO) {
                                    BitmapUtils.readAssetsBitmap(requireContext(), asset)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the coroutine ends. In that case loading is
                        // not cleared, but the view is already going away.
                        if (e is CancellationException) throw e
                        mListener.showError(e.message ?: "Error getting image file")
                    }
                    // Reached both after a successful decode and after a caught failure.
                    loading = false
                }
            }
        }
    }

    companion object {
        const val ARG_PARAM_KEY = "ARG_PARAM"
        const val ARG_TITLE_KEY = "ARG_TITLE"
        const val ARG_SCALE_TYPE_KEY = "ARG_SCALE_TYPE"
        const val ARG_LEGEND_ASSET_KEY = "ARG_LEGEND_ASSET"

        /**
         * @param scaleType on of [com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView] constants
         */
        fun newInstance(parameter: String, title: String, scaleType: Int? = null, legendAsset: String? = null) : ImageSaFragment {
            // A null scaleType is stored as 0, which the view factory turns into 2. A null
            // legendAsset is stored as null and read back as null in onCreate.
            return ImageSaFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM_KEY, parameter)
                    putString(ARG_TITLE_KEY, title)
                    putInt(ARG_SCALE_TYPE_KEY, scaleType ?: 0)
                    putString(ARG_LEGEND_ASSET_KEY, legendAsset)
                }
            }
        }
    }
}
