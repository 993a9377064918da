package app.ext

import sdk.SdkFlags
import android.os.FileObserver
import java.io.File

/**
 * Extension variant of the [listFiles] function that returns null-safe value.
 *
 * @return Files contained in a directory. If not a directory, returns an empty list.
 */
fun File.listFilesOrEmpty(): List<File> =
    if (isDirectory) listFiles()?.toList().orEmpty() else emptyList()

/**
 * SdkFlags.useFileConstructor chooses a File-based or a path-based observer. Both forward every
 * event to onEventListener.
 */
fun File.createFileObserver(
    events: Int = FileObserver.ALL_EVENTS,
    onEventListener: (event: Int, path: String?) -> Unit
): FileObserver = if (SdkFlags.useFileConstructor) {
    FileEventObserver(onEventListener, this@createFileObserver, events)
} else {
    PathEventObserver(onEventListener, events, absolutePath)
}
