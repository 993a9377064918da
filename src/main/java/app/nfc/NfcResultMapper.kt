/*
 * Translates HCE result codes from the event bus into ReadResult values for observeResult
 * collectors.
 */
package app.nfc

import app.nfc2.ErrorReason
import app.nfc2.SuccessReason
import app.nfc2.ReadResult

/**
 * Several codes share a result: 0 and 16 give OK, 1 and 2 give BLOCKED, and 4 and 25 give
 * NEED_RELOAD. Any unlisted code, such as 5, gives Failed GENERIC.
 */
internal fun codeToResult(code: Int): ReadResult = when(code) {
	0 -> ReadResult.Success(SuccessReason.OK)
	16 -> ReadResult.Success(SuccessReason.OK)
	306 -> ReadResult.Success(SuccessReason.TAP_OUT)
	300 -> ReadResult.Success(SuccessReason.REVERSAL)
	1 -> ReadResult.Failed(ErrorReason.BLOCKED)
	2 -> ReadResult.Failed(ErrorReason.BLOCKED)
	3 -> ReadResult.Failed(ErrorReason.REPEATED_TOUCH)
	4 -> ReadResult.Failed(ErrorReason.NEED_RELOAD)
	25 -> ReadResult.Failed(ErrorReason.NEED_RELOAD)
	301 -> ReadResult.Failed(ErrorReason.REVERSAL_FORBIDDEN)
	23 -> ReadResult.Failed(ErrorReason.SECURITY_CONDITION)
	24 -> ReadResult.Failed(ErrorReason.DEVICE_LOCKED)
	19 -> ReadResult.Recoverable(ErrorReason.DEACTIVATED)
	// Pending here matches the value observeResult emits first, so collectors may see Pending
	// twice.
	20 -> ReadResult.Pending
	else -> ReadResult.Failed(ErrorReason.GENERIC)
}
