/*
 * Value object pairing a list of LorraNexParams with a destination URI for Android 13 (TIRAMISU)
 * and later.
 */
package app.lorranex

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class LorraNexRegistrationRequest(
    val lorraNexParams: List<LorraNexParams>,
    val destination: Uri
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LorraNexRegistrationRequest) return false
        // List equality compares elements in order, so the same params in a different order make
        // two requests unequal.
        return lorraNexParams == other.lorraNexParams && destination == other.destination
    }

    override fun hashCode(): Int {
        return lorraNexParams.hashCode() * 31 + destination.hashCode()
    }

    override fun toString(): String {
        return "LorraNexRegistrationRequest { LorraNexParams=$lorraNexParams, Destination=$destination"
    }
}
