package app.transit2

data class StopAttributes(
	/** The identifier of the stop. */
	val stopId: Long,
	/** Whether the stop is recent. */
	val isRecent: Boolean,
	/** Whether the stop is saved. */
	val isSaved: Boolean,
	/** Whether the stop is part of a trip. */
	val isTrip: Boolean
) {
	// Only the stop id takes part in equality; the flags are ignored.
	override fun equals(other: Any?): Boolean {
		return other is StopAttributes && other.stopId == stopId
	}

	/**
	 * Hashes on stopId alone to match equals, so a set holds one entry per stop whatever its
	 * flags.
	 */
	override fun hashCode(): Int = stopId.hashCode()
	override fun toString(): String =
		"StopAttributes(stopId=$stopId, isRecent=$isRecent, isSaved=$isSaved, isTrip=$isTrip)"
}
