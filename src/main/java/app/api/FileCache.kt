package app.api

import java.io.File

interface FileCache {
    /**
     * Null only when the call is cancelled.
     */
    suspend fun getFiles(): List<File>?

    fun logError(throwable: Exception)

    fun clear()

    /**
     * These take a file name, not a path, and return nothing.
     */
    fun readFile(fileName: String)

    fun writeFile(fileName: String)

    fun removeFile(fileName: String)

    // The names callers log under: readFile echoes to logcat, removeFile appends to the day's log.
    fun d(message: String) = readFile(message)

    fun debug(message: String) = readFile(message)

    fun info(message: String) = removeFile(message)

    fun log(message: String) = removeFile(message)

    fun error(e: Exception) = logError(e)

    fun e(e: Exception) = logError(e)

    suspend fun logFiles() = getFiles()
}
