/*
 * Stores a purchased subscription as a Room table row and turns it into a ticket record. Every
 * column has a zero or null default, and each toRecord call builds a new Ticket from the current
 * field values.
 */
package com.garratro.billet.clientv2.data.fares

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.billet.ticket.Ticket
import java.util.Date

/**
 * The table name comes from the companion constant, so the annotation and any code reading
 * TABLE_NAME share one string.
 */
@Entity(tableName = PurchasedSubscriptionRoom.TABLE_NAME)
data class PurchasedSubscriptionRoom(
        @PrimaryKey var id: Long = 0,
        var fareId: Long = 0,
        var tagId: Long = 0,
        var units: Int = 0,
        var initialUnits: Int = 0,
        var startDate: Date? = null,
        var activationDate: Date? = null,
        var localizationMap: Map<String, String>? = null,
        var params: Map<String, String>? = null,
        var expiryDate: Date? = null,
        var nameLocal: String? = null,
        var tagName: String? = null,
        var status: Int = 0,
        var purchaseDate: Date? = null,
        var description: String? = null,
        var prepaidExpiryValue2: String? = null,
        var prepaidExpiryValue1: String? = null,
        var prepaidActivationValue2: String? = null,
        var prepaidActivationValue1: String? = null,
        var priceCents: Long = 0,
        var currency: String? = null
) {

    // Copies every column of this row into a new ticket record.
    fun toRecord(): Ticket {
        val record = Ticket()
        // The fields do not map by name: id, fareId and tagId fill the record's time fields, and
        // units and initialUnits fill priority and sortOrder.
        record.createdTime = id
        record.modifiedTime = fareId
        record.serverTime = tagId
        record.priority = units
        record.sortOrder = initialUnits
        record.validFrom = startDate
        record.validTo = expiryDate
        // The two dates cross over: activationDate goes to purchaseDate, and purchaseDate goes to
        // periodStart.
        record.purchaseDate = activationDate
        record.periodStart = purchaseDate
        record.descriptions = localizationMap
        record.localizedNames = params
        record.name = nameLocal
        record.code = tagName
        record.typeId = status
        record.description = description
        // The prepaid values are copied as raw strings with no parsing.
        record.periodType = prepaidExpiryValue2
        record.periodCount = prepaidExpiryValue1
        record.defaultPeriodType = prepaidActivationValue2
        record.label = prepaidActivationValue1
        // priceCents goes into duration unchanged, with no unit conversion.
        record.duration = priceCents
        record.currency = currency
        return record
    }

    companion object {
        const val TABLE_NAME = "purchased_subscription"
    }
}
