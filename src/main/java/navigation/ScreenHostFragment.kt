package navigation

import app.api.QrUiState

/**
 * The fragment that hosts the app's screens after startup (the main shell). The activity's
 * inactivity lockout and push routing act only while such a host is shown.
 */
interface ScreenHostFragment {
    fun openScreen(item: QrUiState, back: Boolean)
    fun showScreen(item: QrUiState, back: Boolean, force: Boolean)
}
