/*
 * Scrolls a ScrollView fully down or up, posted to the view's queue rather than run at once.
 */
package app.ui.ext

import android.widget.ScrollView

/* <-- Scrolling posted scroll view --> */

fun ScrollView.scrollToBottom() {
    post { fullScroll(ScrollView.FOCUS_DOWN) }
}

fun ScrollView.scrollToTop() {
    post { fullScroll(ScrollView.FOCUS_UP) }
}
