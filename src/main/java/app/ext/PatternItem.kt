package app.ext

import android.view.View

object PatternItem {

    /**
     * Posts [action] to the view's queue, so it runs after the view's pending work (e.g. content
     * added just before) and on the UI thread.
     */
    fun <T : View> runOnView(view: T, action: T.() -> Unit) {
        view.post { view.action() }
    }
}
