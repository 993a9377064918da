package com.garratro.billet.clientv2.domain.intercity

/** A coach of a train step with its seat layout. */
data class Coach(
    val type: CoachType,
    val number: Long,
    val name: String,
    val cost: Long,
    val currencyCode: String,
    val coachClassId: Long?,
    val coachClassName: String?,
    val workOrderId: Long?,
    val seats: List<Seat>,
    val offsetX: Int,
    val offsetY: Int,
    val profileClasses: List<String>?,
) {
    enum class CoachType { NORMAL, UNSEATED, EXT_RESERVE }
}
