/*
 * Mutable holder for one step's place choice, where every field is optional and has a default.
 */
package com.garratro.billet.clientv2.domain.intercity

import app.intercity.order.Passenger

data class TripStepPlace(
    var coach:Coach? = null,
    var seat: Seat? = null,
    var person: Passenger? = null,
    var isClassOnly : Boolean = false,
    var trainId : String? = null,
)
