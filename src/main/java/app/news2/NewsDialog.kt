/*
 * Shows one news item in a full-screen dialog drawn with Compose, with its title, publish date,
 * HTML body and a close button. show() puts only the item id into the fragment arguments, and
 * onCreate reads it back. onAttach binds the host (the activity or the parent fragment) as the
 * listener. onViewStateRestored then asks that host for the item and writes it into the observable
 * itemState, which recomposes DisplayNewsContent. If an unread item stays on screen for
 * DISPLAY_DELAY_MS, the host is told through onItemReady.
 */
package app.news2

import androidx.fragment.app.DialogFragment
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import app.auth.SettingsStore
import app.billet.theme.AppTheme
import app.billet.theme.BilletTheme
import app.di.StringUtils
import app.di.WindowUtils
import app.news.NewsItem
import app.ui.components.DialogHeader
import app.ui.components.IconActionButton
import com.garratro.billet.clientv2.utils.LocaleUtils
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class NewsDialog : Hilt_NewsDialog() {
    /**
     * Filled from the arguments in onCreate; it stays 0 when there are no arguments.
     */
    private var itemId = 0L

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Set in onAttach; it is read later by onViewStateRestored and by the delayed effect, so both
     * depend on attach having run first.
     */
    private lateinit var mListener: NewsDialogListener

    /**
     * getItemById supplies the item to show, and a null leaves only the header and close button.
     * onItemReady is called for unread items after they have been shown for the delay.
     */
    interface NewsDialogListener {
        fun onItemReady(item: NewsItem)
        fun getItemById(itemId: Long): NewsItem?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked before the parent fragment; if neither implements the listener,
        // attaching throws a RuntimeException.
        mListener = when {
            context is NewsDialogListener -> context
            parentFragment is NewsDialogListener -> parentFragment as NewsDialogListener
            else -> {
                throw RuntimeException(
                    StringUtils.concatStrings(
                        NewsDialog::class.java.simpleName,
                        " can be attached only to ",
                        NewsDialogListener::class.java.simpleName,
                        " implementation."
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong returns 0 when the key is missing.
            itemId = it.getLong(ARG_ITEM_KEY)
        }

        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it lives
            // as long as the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BilletTheme(settings.getThemeMode()) { DisplayNewsContent() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is null until the dialog exists; MATCH_PARENT on both sides makes the dialog
        // fill the screen.
        dialog?.window?.let { window ->
            WindowUtils.setWindowBackgroundAndLayout(
                0, window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after the view is created, including on recreation, so the item is fetched
        // again from the host rather than restored from the bundle.
        itemState = mListener.getItemById(itemId)
    }

    /**
     * Compose state: every write recomposes DisplayNewsContent.
     */
    var itemState by mutableStateOf<NewsItem?>(null)

    @Composable
    private fun DisplayNewsContent() {
        // A local copy lets the nullable property smart-cast in the checks below.
        val item = itemState
        Surface(Modifier.fillMaxSize(), color = colorResource(R.color.colorBackgroundDialog)) {
            Column(Modifier.fillMaxSize().padding(vertical = 16.dp)) {
                DialogHeader(item?.titleCurrent ?: "", { dismiss() })
                if (item != null) {
                    Text(
                        LocaleUtils.formatDateTime(item.publishDate),
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                        color = AppTheme.colors.textPrimary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // weight(1f) gives the body all the height left between the date and the close
                // button.
                Box(
                    Modifier.weight(1f).fillMaxWidth().padding(horizontal = 16.dp)
                        .clip(RoundedCornerShape(12.dp))
                ) {
                    if (item != null) {
                        NewsWebView(item.descriptionCurrent, Modifier.fillMaxSize())
                    }
                }
                Spacer(Modifier.height(16.dp))
                Column(Modifier.padding(horizontal = 16.dp)) {
                    IconActionButton(stringResource(R.string.btn_close), { dismiss() })
                }
            }
        }
        // Marks the item via the listener once it has been shown for a moment
        LaunchedEffect(item?.id) {
            // Keyed on the id, so the coroutine is cancelled if the item changes or the dialog
            // leaves the screen. For example, a dismiss at 500 ms means onItemReady is never
            // called for that item.
            if (item != null && !item.isRead) {
                delay(DISPLAY_DELAY_MS)
                mListener.onItemReady(item)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    private fun NewsWebView(html: String, modifier: Modifier) {
        // The HTML is loaded only inside factory, which runs when the view is first created.
        AndroidView(
            factory = { ctx ->
                WebView(ctx).apply {
                    settings.apply {
                        // JavaScript is needed for the image-sizing script that NewsWebViewClient
                        // runs once the page has loaded.
                        javaScriptEnabled = true
                        allowContentAccess = false
                        allowFileAccess = false
                        safeBrowsingEnabled = true
                        builtInZoomControls = true
                        displayZoomControls = false
                    }

                    webViewClient = NewsWebViewClient(this)

                    // Base64 keeps characters such as # or % in the markup from being read as URL
                    // syntax; toByteArray encodes as UTF-8, which matches the declared charset.
                    loadData(
                        Base64.encodeToString(html.toByteArray(), Base64.NO_PADDING),
                        "text/html; charset=utf-8", "base64"
                    )
                }
            },
            modifier = modifier
        )
    }

    companion object {
        const val ARG_ITEM_KEY = "argItem"
        const val DISPLAY_DELAY_MS = 750L

        /**
         * The tag is the class's qualified name, so the dialog can be found in the FragmentManager
         * by that tag.
         */
        fun show(fm: FragmentManager, itemId: Long) {
            val d = NewsDialog()
            val arguments = Bundle()
            arguments.putLong(ARG_ITEM_KEY, itemId)
            d.arguments = arguments
            d.show(fm, NewsDialog::class.qualifiedName)
        }
    }
}
