package app.api

import java.io.File

interface FileCache {
    suspend fun getFiles(): List<File>?

    fun logError(error: Exception)

    fun clear()

    /**
     * These take a file name, not a path, and return nothing.
     */
    fun readFile(fileName: String)

    fun writeFile(fileName: String)

    fun removeFile(fileName: String)
}
