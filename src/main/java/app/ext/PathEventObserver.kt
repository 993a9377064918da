package app.ext

import android.os.FileObserver

/**
 * FileObserver on a path that forwards every event to the listener.
 */
internal class PathEventObserver(
    val listener: (event: Int, path: String?) -> Unit,
    val events: Int,
    path: String
) : FileObserver(path, events) {

    /**
     * Runs on FileObserver's background thread, so the listener must not touch views directly.
     */
    override fun onEvent(event: Int, path: String?) {
        listener.invoke(event, path)
    }
}
