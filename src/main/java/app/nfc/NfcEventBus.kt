/*
 * Broadcasts integer result codes from emit to every current eventFlow collector.
 */
package app.nfc

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal object NfcEventBus {
	private val events = MutableSharedFlow<Int>(
		extraBufferCapacity = 16
	)

	val eventFlow: SharedFlow<Int> = events.asSharedFlow()

	@JvmStatic
	fun emit(code: Int) {
		// With no replay, a code sent while nobody collects is lost; once 16 codes are buffered,
		// tryEmit returns false and drops further codes.
		events.tryEmit(code)
	}
}
