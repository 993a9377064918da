/*
 * Shows a full-screen start-up error page whose title, message and visible buttons come from the
 * arguments bundle built by newInstance. onAttach resolves the listener, onCreate copies the
 * arguments into fields, and onCreateView hosts a Compose tree that reads those fields. Logout and
 * Retry set the processing state, which recomposes the screen to show a progress row and disable
 * those two buttons, and then hand the action to the listener. Close finishes the host activity,
 * and the support contact link sends feedback through the listener.
 */
package com.garratro.billet.clientv2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.fragment.app.Fragment
import app.auth.AppConfig
import app.auth.SettingsStore
import app.billet.theme.applyTheme
import androidx.fragment.app.DialogFragment
import app.ui.components.feedbackContact
import app.ui.components.IconActionButton
import com.garratro.billet.clientv2.contract.ListenerActivityBase
import com.saptco.android.afc.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A Hilt entry point with DialogFragment as its base; Hilt fills the two injected fields inside
 * super.onAttach, so they are usable from onCreate onward, including in the composition.
 */
@AndroidEntryPoint(DialogFragment::class)
class StartErrorFragment : Hilt_StartErrorFragment() {

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var localSettings: SettingsStore

    /**
     * These plain fields hold the values read from arguments in onCreate; they are not Compose
     * state, so the UI picks them up only when it composes.
     */
    private var errorTitle: String? = null
    private var errorText: String? = null
    private var showLogout: Boolean = false
    private var showRetry: Boolean = false
    private var showClose: Boolean = false
    private var showOffline: Boolean = false
    /**
     * Backed by Compose state, so setting it in logout or retry recomposes the screen, which shows
     * the progress row and disables the Logout and Retry buttons.
     */
    private var processing by mutableStateOf(false)
    private lateinit var mListener: ListenerActivityBase


    /**
     * Bundle keys that newInstance writes and onCreate reads back; both sides must use the same
     * constants or the values fall back to null and false.
     */
    companion object {
        const val ARG_ERROR_TEXT = "ARG_ERROR_TEXT"
        const val ARG_ERROR_TITLE = "ARG_ERROR_TITLE"
        const val ARG_SHOW_LOGOUT = "ARG_SHOW_LOGOUT"
        const val ARG_SHOW_RETRY = "ARG_SHOW_RETRY"
        const val ARG_SHOW_CLOSE = "ARG_SHOW_CLOSE"
        const val ARG_SHOW_OFFLINE = "ARG_SHOW_OFFLINE"

        /**
         * Stores every option in the arguments bundle so the options survive recreation of the
         * fragment; for example, newInstance(showRetry = true) leaves the title and text null,
         * which later shows the default strings with only the Retry button.
         */
        fun newInstance(
            error: String? = null,
            title: String? = null,
            showLogout: Boolean = false,
            showRetry: Boolean = false,
            showClose: Boolean = false,
            showOffline: Boolean = false,
        ): Fragment {
            val fragment = StartErrorFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_ERROR_TEXT, error)
                putString(ARG_ERROR_TITLE, title)
                putBoolean(ARG_SHOW_LOGOUT, showLogout)
                putBoolean(ARG_SHOW_RETRY, showRetry)
                putBoolean(ARG_SHOW_CLOSE, showClose)
                putBoolean(ARG_SHOW_OFFLINE, showOffline)
            }
            return fragment
        }
    }

    /**
     * Must succeed before any button is used, since logout, retry and sendFeedback call mListener
     * without checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is either the host context or the parent fragment
        mListener = when {
            // The host context is checked first, so if both the activity and the parent fragment
            // implement the interface, the activity wins.
            context is ListenerActivityBase -> context
            // parentFragment is a property read from Java, so Kotlin cannot smart-cast it here and
            // an explicit cast is needed.
            parentFragment is ListenerActivityBase -> parentFragment as ListenerActivityBase
            else -> throw RuntimeException(
                "${
                    StartErrorFragment::class.java.simpleName
                } can be attached only to ListenerActivityBase implementation."
            )
        }
    }

    /**
     * If no arguments bundle is set, every field keeps its default of null or false; a missing
     * boolean key also reads as false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorText = it.getString(ARG_ERROR_TEXT)
            errorTitle = it.getString(ARG_ERROR_TITLE)
            showLogout = it.getBoolean(ARG_SHOW_LOGOUT)
            showRetry = it.getBoolean(ARG_SHOW_RETRY)
            showClose = it.getBoolean(ARG_SHOW_CLOSE)
            showOffline = it.getBoolean(ARG_SHOW_OFFLINE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose tree is wrapped in a plain View so this fragment can return it from the
        // view-based lifecycle.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached, so the composition does not outlive the view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The value from localSettings decides the dark or light theme and is read when
                // the content composes.
                applyTheme(
                    isDarkTheme = localSettings.value()
                ) {
                    renderStartErrorContent()
                }
            }
        }
    }

    @Composable
    fun renderStartErrorContent() {
        // One accent color tints both the network error image and the title text.
        val contentColor = Color(config.accentColor())

        Surface(
            Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 16.dp)
            ) {
                // weight(1f) gives this column the height left after the footer text, contact link
                // and buttons, so those stay at the bottom while the logo, messages and progress
                // row scroll when they do not fit.
                Column(
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.logo_branding_main),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .width(200.dp)
                            .height(100.dp),
                        contentScale = ContentScale.Fit
                    )
                    Image(
                        painter = painterResource(id = R.mipmap.img_error_network),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .size(100.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(contentColor)
                    )
                    // A null, empty or whitespace-only title such as " " falls back to the default
                    // config load error string.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        text = errorTitle.takeUnless { it.isNullOrBlank() }
                            ?: stringResource(R.string.label_config_load_error),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        color = contentColor,
                    )
                    // Uses the same blank-to-default rule as the title; long messages are cut off
                    // after five lines.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        text = errorText.takeUnless { it.isNullOrBlank() }
                            ?: stringResource(R.string.label_there_was_error_loading_config),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        color = MaterialTheme.colorScheme.onSurface,
                        maxLines = 5,
                    )
                    // Appears only while processing is true, under the message text.
                    if (processing) {
                        Row(
                            modifier = Modifier
                                .padding(top = 24.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(R.string.banner_processing_request),
                                color = MaterialTheme.colorScheme.onSurface,
                            )
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                strokeWidth = 2.dp
                            )
                        }
                    }
                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    text = stringResource(R.string.label_saptco_access_countries),
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The feedback link is left out when the configured contact is null or blank;
                // otherwise tapping it calls sendFeedback.
                config.supportContact().takeUnless { it.isNullOrBlank() }?.also { contact ->
                    feedbackContact(
                        contact = contact,
                        onClick = ::sendFeedback
                    )
                }

                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Each button is shown only when its flag was set in newInstance; with all
                    // flags false, no button appears.
                    if (showLogout) {
                        // Disabled while processing so a second logout or retry cannot be started
                        // before the listener responds.
                        IconActionButton(
                            text = stringResource(R.string.btn_log_in),
                            onClick = ::logout,
                            icon = R.drawable.ic_exit_black_24,
                            enabled = !processing,
                        )
                    }
                    if (showRetry) {
                        IconActionButton(
                            text = stringResource(R.string.btn_retry),
                            onClick = ::retry,
                            icon = R.drawable.ic_refresh_black_24dp,
                            enabled = !processing,
                        )
                    }
                    if (showClose) {
                        // No enabled argument is passed, so Close stays usable even while a
                        // request is processing.
                        IconActionButton(
                            text = stringResource(R.string.btn_close),
                            onClick = ::closeActivity,
                            icon = R.drawable.ic_close_black_24dp,
                        )
                    }
                }
            }
        }
    }

    /**
     * Does nothing if the fragment is no longer attached, since activity is then null.
     */
    private fun closeActivity() {
        activity?.finish()
    }

    /**
     * Sets processing before calling the listener so the screen switches to its busy state
     * straight away; it is passed true as its only argument.
     */
    fun logout() {
        processing = true
        mListener.fromFragmentLogoutUser(true)
    }

    /**
     * Same order as logout: processing is set first, then the listener is asked to retry the
     * start-up.
     */
    fun retry() {
        processing = true
        mListener.fromFragmentStartErrorRetry()
    }

    /**
     * Used as the feedback link's click handler; it asks for email-only sending with the config
     * and log attached and the login details left out.
     */
    fun sendFeedback() {
        // No subject and no body are given. The version value is a fixed string passed through
        // as is.
        mListener.sendFeedback(
            subject = null,
            body = null,
            versionName = "7.0.16.client.publish 28146",
            appendLogin = false,
            appendConfig = true,
            appendLog = true,
            viaEmailOnly = true
        )
    }
}
