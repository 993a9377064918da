package app.nfc

import app.nfc2.Cap
import app.nfc2.FailureReason
import app.nfc2.ReadResult

/**
 * Codes not listed fall to a GENERIC failure. Only 19 is recoverable, and 20 yields Pending rather
 * than success or failure.
 */
internal fun codeToResult(code: Int): ReadResult = when(code) {
	0 -> ReadResult.Success(Cap.OK)
	16 -> ReadResult.Success(Cap.OK)
	306 -> ReadResult.Success(Cap.TAP_OUT)
	300 -> ReadResult.Success(Cap.REVERSAL)
	1 -> ReadResult.Failed(FailureReason.BLOCKED)
	2 -> ReadResult.Failed(FailureReason.BLOCKED)
	3 -> ReadResult.Failed(FailureReason.REPEATED_TOUCH)
	4 -> ReadResult.Failed(FailureReason.NEED_RELOAD)
	25 -> ReadResult.Failed(FailureReason.NEED_RELOAD)
	301 -> ReadResult.Failed(FailureReason.REVERSAL_FORBIDDEN)
	23 -> ReadResult.Failed(FailureReason.SECURITY_CONDITION)
	24 -> ReadResult.Failed(FailureReason.DEVICE_LOCKED)
	19 -> ReadResult.Recoverable(FailureReason.DEACTIVATED)
	20 -> ReadResult.Pending
	else -> ReadResult.Failed(FailureReason.GENERIC)
}
