/*
 * Shows a title-less dialog that asks the user to pick a card with or without a scratch code, and
 * reports the choice to its host. onAttach finds the host Listener, either the Activity context or
 * the parent fragment. onCreateView hosts ScratchContent in a ComposeView themed from the injected
 * settings. Each option card calls onScratchOptionSelected, which forwards the Boolean and then
 * dismisses. ScratchContent loads two bitmaps through the injected loader into Compose state, so
 * the cards first render empty and recompose once a load succeeds, while Cancel dismisses without
 * telling the listener.
 */
package tags.compose

import androidx.fragment.app.DialogFragment
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.api.ApiResult
import app.api.ImageLoader
import app.auth.SettingsStore
import app.billet.theme.BilletTheme
import app.di.StringUtils
import app.di.WindowUtils
import app.ui.components.IconActionButton
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class DialogJamaicaScratchCompose : Hilt_DialogJamaicaScratchCompose() {
    /**
     * Contract the host must implement: it receives true for the card-with-scratch option and
     * false for the card-without option.
     */
    interface Listener {
        fun onScratchSelected(hasScratch: Boolean)
    }

    companion object {
        /**
         * The tag is the class's qualified name, so a caller can find the shown dialog with
         * findFragmentByTag using that same string.
         */
        fun show(fm: FragmentManager) {
            DialogJamaicaScratchCompose().show(fm, DialogJamaicaScratchCompose::class.qualifiedName)
        }
    }

    @Inject
    lateinit var settings: SettingsStore

    /**
     * Assigned only in onAttach, so calling onScratchOptionSelected before attach would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: Listener

    @Inject
    lateinit var repoAssets: ImageLoader

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context is checked first, so if both the Activity and the parent fragment implement
        // Listener, the Activity receives the callbacks.
        val emitter: Listener? = when {
            context is Listener -> context
            parentFragment is Listener -> parentFragment as Listener
            else -> null
        }
        if (emitter != null) {
            mListener = emitter
        } else {
            // Throwing here makes a host without a Listener crash when the dialog attaches, not
            // later when an option is tapped.
            throw RuntimeException(
                StringUtils.concatStrings(
                    DialogJamaicaScratchCompose::class.simpleName,
                    " can be attached only to ",
                    Listener::class.simpleName,
                    " implementation."
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme argument of 0 keeps the default dialog theme and only removes the title area.
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view leaves the window, which also cancels the
            // LaunchedEffect's loading coroutine if the dialog closes mid-load.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                BilletTheme.applyTheme(settings.theme) { ScratchContent() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            // Runs in onStart because the dialog window exists by then, and the chain is skipped
            // when either the dialog or its window is null.
            WindowUtils.setWindowBackgroundAndLayout(0, it, -1, -2)
        }
    }

    fun onScratchOptionSelected(hasScratch: Boolean) {
        // The listener gets the choice before dismiss, so the host sees it while this fragment is
        // still attached.
        mListener.onScratchSelected(hasScratch)
        dismiss()
    }

    @Composable
    fun ScratchContent() {
        // Both bitmaps start as null, and remember keeps them across recompositions. Assigning
        // them from the effect triggers the recomposition that draws the images.
        var frontBmp by remember { mutableStateOf<Bitmap?>(null) }
        var backBmp by remember { mutableStateOf<Bitmap?>(null) }

        // Load both images once
        LaunchedEffect(Unit) {
            (repoAssets.loadBitmap("img/card_scratch.png") as? ApiResult.Success<Bitmap>)?.let {
                // The as? cast drops any result that is not a Success and leaves frontBmp null, so
                // the card still shows and still works, just with no image.
                frontBmp = it.data
            }
            (repoAssets.loadBitmap("img/card_no_scratch.png") as? ApiResult.Success<Bitmap>)?.let {
                // This load starts only after the front load returns, so the two images load one
                // after the other.
                backBmp = it.data
            }
        }

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            shape = RoundedCornerShape(dimensionResource(R.dimen.dialogRoundCornerRadius)),
            color = colorResource(R.color.colorBackgroundDialog)
        ) {
            // The scroll keeps the title, both options and Cancel reachable when the dialog is
            // taller than the screen.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.label_choose_card_option),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    style = MaterialTheme.typography.titleLarge,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )

                ScratchOption(
                    label = stringResource(R.string.label_card_with_scratch_code),
                    frontBmp,
                ) {
                    onScratchOptionSelected(true)
                }

                ScratchOption(
                    label = stringResource(R.string.label_card_without_scratch_code),
                    backBmp,
                ) {
                    onScratchOptionSelected(false)
                }

                // Cancel only dismisses, so the host gets no onScratchSelected call and must treat
                // that as no choice made.
                IconActionButton(
                    text = stringResource(R.string.btn_cancel),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 24.dp),
                    onClick = {
                        dismiss()
                    },
                )
            }
        }
    }

    /**
     * Emits the label Text and the clickable OutlinedCard as two siblings straight into the
     * caller's Column, with no wrapping container.
     */
    @Composable
    fun ScratchOption(label: String, bitmap: Bitmap?, onClick: () -> Unit) {
        Text(
            text = label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )
        OutlinedCard(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp, vertical = 4.dp),
        ) {
            // While the bitmap is null, the card has no content but still responds to clicks.
            if (bitmap != null) {
                // ContentScale.Inside shrinks a large image to fit but never enlarges a small one,
                // and the label doubles as the accessibility description.
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = label,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Inside
                )
            }
        }
    }
}
