package app.ui.ext

import android.view.View
import androidx.core.widget.NestedScrollView
import app.ext.PatternItem

/* <-- Scrolling nested scroll view --> */

fun NestedScrollView.scrollToBottom() {
    // Both directions go through PatternItem.runOnView, and only the direction given to fullScroll differs.
    PatternItem.runOnView(this) { fullScroll(View.FOCUS_DOWN) }
}

fun NestedScrollView.scrollToTop() {
    PatternItem.runOnView(this) { fullScroll(View.FOCUS_UP) }
}
