package app.ext

import android.os.FileObserver
import java.io.File

/**
 * FileObserver on a [File] that forwards every event to the listener.
 */
internal class FileEventObserver(
    val listener: (event: Int, path: String?) -> Unit,
    val file: File,
    val events: Int
) : FileObserver(file, events) {

    /**
     * Runs on the observer's background thread. path is relative to the watched file and may be
     * null.
     */
    override fun onEvent(event: Int, path: String?) {
        listener.invoke(event, path)
    }
}
