/*
 * Keeps daily log files in a logs folder under the app's files directory, sends messages to
 * logcat, and can pack the saved logs into one zip. removeFile and clear return at once and do
 * their file work in coroutines on the given dispatcher, while getFiles suspends until its zip is
 * built. All three take the same mutex, so appends, deletions and zipping run one at a time.
 * logError turns an exception into text with its stack trace and hands it to readFile and
 * removeFile.
 */
package data.logger

import android.content.Context
import android.util.Log
import app.api.FileCache
import app.bitmap.BuildConfigProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal class LoggerImpl(
    appContext: Context,
    private val providerBuildConfig: BuildConfigProvider,
    private val dispatcher: CoroutineDispatcher
) : FileCache {
    private val logDir = File(appContext.filesDir, "logs")
    /**
     * SimpleDateFormat is not thread-safe; both formats are only used while the mutex is held.
     */
    private val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)
    private val mutex = Mutex()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later writes still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    override fun removeFile(message: String) {
        // The time is taken before launching, so the stamp shows when the call was made, not when
        // the coroutine ran.
        val now = Date()
        scope.launch {
            mutex.withLock {
                try {
                    if (!logDir.exists()) logDir.mkdirs()
                    // One file per day: every message from the same day is appended to the same
                    // file.
                    File(logDir, "${dayFormat.format(now)}.log")
                        .appendText("${timeFormat.format(now)} $message\n")
                    // After the file write, readFile also sends the message to logcat when the
                    // build config allows it.
                    readFile(message)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Returns a list holding one zip of all log files, an empty list when there are none, or null
     * if cancelled; other I/O errors reach the caller.
     */
    override suspend fun getFiles(): List<File>? {
        return try {
            withContext(dispatcher) {
                mutex.withLock {
                    try {
                        if (!logDir.exists()) logDir.mkdirs()
                        // Old files are pruned first, so the zip holds at most about a week of
                        // logs.
                        deleteOldLogs()

                        val logFiles = logDir.listFiles(LogFileFilter) ?: return@withContext emptyList()
                        if (logFiles.isEmpty()) return@withContext emptyList()

                        // A new temp file is made on each call; the caller is left to delete it.
                        val zipFile = File.createTempFile("logs_", ".zip")
                        ZipOutputStream(BufferedOutputStream(FileOutputStream(zipFile))).use { zos ->
                            logFiles.forEach { file ->
                                zos.putNextEntry(ZipEntry(file.name))
                                FileInputStream(file).use { it.copyTo(zos) }
                                zos.closeEntry()
                            }
                        }
                        listOf(zipFile)
                    } catch (e: CancellationException) {
                        null
                    }
                }
            }
        } catch (e: CancellationException) {
            null
        }
    }

    override fun writeFile(message: String) {
        Log.d(TAG, message)
    }

    override fun clear() {
        scope.launch {
            mutex.withLock {
                try {
                    // Only files ending in .log are removed; the folder itself is kept.
                    logDir.listFiles(LogFileFilter)?.forEach { it.delete() }
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun readFile(message: String) {
        // Logcat output happens in debug builds, or in other builds when logging is turned on.
        if (providerBuildConfig.isDebugBuild() || providerBuildConfig.isLoggingEnabled()) {
            writeFile(message)
        }
    }

    override fun logError(e: Exception) {
        val sw = StringWriter()
        e.printStackTrace(PrintWriter(sw))
        // Only a non-null exception message adds a space and the message after the class name; the
        // stack trace follows on new lines.
        val message = "Exception ${e::class.java.name}${e.message?.let { " $it" } ?: ""}\n$sw"
        readFile(message)
        removeFile(message)
    }

    // Log files are named after their day; files older than a week or with an unparsable name are removed.
    private fun deleteOldLogs() {
        val files = logDir.listFiles(LogFileFilter) ?: return
        // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which still fits in an Int.
        val weekAgoMillis = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000
        files.forEach { file ->
            val dateStr = file.nameWithoutExtension
            val fileDate = try {
                dayFormat.parse(dateStr)
            } catch (e: Exception) {
                // A name such as notes.log cannot be parsed, gives null, and the file is deleted.
                null
            }
            if (fileDate == null) file.delete()
            else if (fileDate.time < weekAgoMillis) file.delete()
        }
    }

    companion object {
        private val LogFileFilter: FileFilter = FileFilter {
            it.isFile && it.name.endsWith(".log")
        }

        private const val TAG = "BPC BILLET"
    }
}
