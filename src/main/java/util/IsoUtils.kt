package util

import android.nfc.tech.IsoDep
import app.logging.ErrorLogger

object IsoUtils {
    /** The bytes as upper-case hex digits, two per byte, without separators. */
    @JvmStatic
    fun bytesToString(bytes: ByteArray): String =
        bytes.joinToString("") { String.format("%02X", it.toInt() and 0xFF) }

    /** Closes the handle; a failure is logged, never thrown. */
    @JvmStatic
    fun close(isoDep: IsoDep?) {
        try {
            isoDep?.close()
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
}
