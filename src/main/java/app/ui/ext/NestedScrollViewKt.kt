package app.ui.ext

import android.view.View
import androidx.core.widget.NestedScrollView
import app.ext.PatternItem

/* <-- Scrolling nested scroll view --> */

fun NestedScrollView.scrollToBottom() {
    // Both directions go through PatternItem.runOnView, and only the direction given to A differs.
    PatternItem.runOnView(this) { A(View.FOCUS_DOWN) }
}

fun NestedScrollView.scrollToTop() {
    PatternItem.runOnView(this) { A(View.FOCUS_UP) }
}
