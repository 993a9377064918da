package app.logging

import app.api.FileCache

/**
 * Process-wide error log for code that has no injected logger (the static NFC card reader). The
 * NFC repository points it at the app's log when it is built; until then nothing is written.
 */
object ErrorLogger {
    @JvmStatic
    var logger: FileCache? = null

    @JvmStatic
    fun logError(e: Exception) {
        logger?.logError(e)
    }

    @JvmStatic
    fun logMessage(message: String) {
        logger?.d(message)
    }
}
