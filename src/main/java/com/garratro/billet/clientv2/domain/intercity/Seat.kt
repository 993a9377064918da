package com.garratro.billet.clientv2.domain.intercity

/** One seat of a coach layout, placed at (x, y) in the coach drawing. */
data class Seat(
    val status: SeatType,
    val isAvailable: Boolean,
    val price: Long,
    var x: Int,
    var y: Int,
    val warning: String?,
    val width: Int,
    val height: Int,
    val seatId: Long,
    val number: String,
) {
    enum class SeatType { NORMAL }
}
