/*
 * Value object pairing a registration URI with a debug-key flag, usable only from Android 13
 * (TIRAMISU) on.
 */
package app.lorranex

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class LorraNexParams(
    val registrationUri: Uri,
    val debugKeyAllowed: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LorraNexParams) return false
        return registrationUri == other.registrationUri && debugKeyAllowed == other.debugKeyAllowed
    }

    override fun hashCode(): Int {
        // Combines both fields as uri hash times 31 plus flag hash, so instances equal under
        // equals hash alike.
        return registrationUri.hashCode() * 31 + debugKeyAllowed.hashCode()
    }

    override fun toString(): String {
        return "LorraNexParams { RegistrationUri=$registrationUri, DebugKeyAllowed=$debugKeyAllowed"
    }
}
