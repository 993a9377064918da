/*
 * Converts an order-layer TrainTicket into one flat Room row, splitting its two stations into
 * prefixed columns.
 */
package app.intercity.data

import app.intercity.order.TrainTicket

/**
 * Arguments are positional, so their order must track the TrainTicketRoom constructor exactly.
 */
fun TrainTicket.asRoom(): TrainTicketRoom = TrainTicketRoom(
    ticketId,
    timeStart,
    timeStartString,
    timeFinish,
    timeFinishString,
    createdDate,
    expiryDate,
    costCents,
    currency,
    seatNumber,
    from.id,
    from.name,
    from.timeZone,
    from.usedInObs,
    from.namesLocalized,
    to.id,
    to.name,
    to.timeZone,
    to.usedInObs,
    to.namesLocalized,
    personId,
    coachName,
    trainName,
    personFullName,
    qr,
    actStatus
)
