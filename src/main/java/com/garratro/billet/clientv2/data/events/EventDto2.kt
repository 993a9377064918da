package com.garratro.billet.clientv2.data.events

import app.events.EventEntry
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.android.gms.maps.model.LatLng
import app.format.FormatUtils
import app.bitmap.GeoPoint
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.util.Date

/**
 * DTO для десериализации записи события.
 */
class EventDto2 {
    companion object {
        @JvmStatic
        fun firstNonNullDate(first: Date?, second: Date?, third: Date?): Date? {
            // This returns the first non-null argument in order, and null only when all three are
            // null.
            return when {
                first != null -> first
                second != null -> second
                else -> third
            }
        }
    }

    /**
     * Поля атрибута.
     */
    @a_2
    @c_2("attributes")
    var attributes: EventAttributes? = null

    /**
     * Атрибуты события.
     */
    class EventAttributes {
        @a_2
        @c_2("terminalDate")
        var terminalDate: String? = null

        @a_2
        @c_2("id")
        var id: String? = null

        @a_2
        @c_2("idtagId")
        var tagId: String? = null

        @a_2
        @c_2("eventDate")
        var eventDate: String? = null

        @a_2
        @c_2("paymentDate")
        var paymentDate: String? = null

        @a_2
        @c_2("orderNumber")
        var orderNumber: String? = null

        @a_2
        @c_2("action")
        var action: String? = null

        @a_2
        @c_2("status")
        var status: String? = null

        @a_2
        @c_2("panHash")
        var panHash: String? = null

        @a_2
        @c_2("amount")
        var amount: String? = null

        @a_2
        @c_2("amountCurrency")
        var amountCurrency: String? = null

        @a_2
        @c_2("fareId")
        var fareId: String? = null

        @a_2
        @c_2("stpId1")
        var stopId1: Long? = null

        @a_2
        @c_2("stpId2")
        var stopId2: Long? = null

        @a_2
        @c_2("latlon1")
        var location1: GeoPoint? = null

        @a_2
        @c_2("latlon2")
        var location2: GeoPoint? = null

        @a_2
        @c_2("deviceNum")
        var deviceNumber: String? = null

        @a_2
        @c_2("idtagType")
        var tagType: String? = null

        @a_2
        @c_2("actionType")
        var actionType: Int = 0

        @a_2
        @c_2("params")
        var params: Map<String, String>? = null

        @a_2
        @c_2("workOrderId")
        var workOrderId: String? = null

        @a_2
        @c_2("fare")
        var fare: EventFare? = null

        @a_2
        @c_2("service")
        var service: EventService? = null

        @a_2
        @c_2("servicePoint")
        var servicePoint: ServicePoint? = null

        @a_2
        @c_2("accountId")
        var accountId: String? = null
    }

    /**
     * Сервис события.
     */
    class EventService {
        @a_2
        @c_2("id")
        var serviceId: String? = null

        @a_2
        @c_2("shortName")
        var serviceShortName: String? = null

        @a_2
        @c_2("name")
        var serviceName: String? = null
    }

    /**
     * Тариф События.
     */
    class EventFare {
        @a_2
        @c_2("id")
        var fareId: String? = null

        @a_2
        @c_2("shortName")
        var fareShortName: String? = null

        @a_2
        @c_2("name")
        var fareName: String? = null
    }

    /**
     * точка обслуживания.
     */
    class ServicePoint {
        @a_2
        @c_2("id")
        var pointId: String? = null

        @a_2
        @c_2("regId")
        var registrationId: String? = null

        @a_2
        @c_2("name")
        var pointName: String? = null

        @a_2
        @c_2("type")
        var pointType: String? = null
    }

    /**
     * Конвертация в EventEntry для хранения в БД.
     * Возвращает null, если обязательные поля отсутствуют или не разбираются.
     */
    fun toEventEntry(): EventEntry? {
        // Without attributes there is nothing to map, so no entry is produced.
        val attrs = attributes ?: return null
        val entry = EventEntry()
        // Any exception in this block drops the whole event, not just one field. A null or
        // non-numeric id or amount, the currency lookup, or an eventDate that fails to parse all
        // cause it.
        try {
            // amountCurrency обязательный: без валюты событие не сохраняется
            val currencyAlpha = attrs.amountCurrency ?: return null
            entry.id = java.lang.Long.parseLong(attrs.id)
            val currency = CurrencyEx.getInstance(currencyAlpha)
            entry.amountCurrency = currencyAlpha
            // The amount must be a whole-number string. For example, "12.50" or a null amount
            // makes parseLong throw, and the event is discarded.
            entry.amount = currency.getFromCentsAmount(java.lang.Long.parseLong(attrs.amount))
            entry.action = attrs.action
            entry.actionType = attrs.actionType
            entry.terminalDate = FormatUtils.parseIsoDate(attrs.eventDate!!)
            entry.status = attrs.status

            // Missing stop ids are stored as 0 rather than null.
            entry.stopId1 = attrs.stopId1 ?: 0
            entry.stopId2 = attrs.stopId2 ?: 0
        } catch (_: Exception) {
            return null
        }
        try {
            // A missing or non-numeric accountId leaves the default 0 and does not drop the event.
            entry.accountId = attrs.accountId?.toLong() ?: 0L
        } catch (_: Exception) {
        }

        entry.comment = attrs.tagType

        // все поля ниже могут быть нулевыми
        attrs.servicePoint?.let {
            entry.deviceId = it.registrationId
            entry.shortName = it.pointName
        }
        attrs.fare?.let {
            entry.fareShortName = it.fareName
            entry.displayName = it.fareShortName
        }
        attrs.service?.let {
            try {
                // A missing service id becomes "" and fails toLong. serviceId then stays 0, and
                // serviceName is left null as well because its assignment is skipped.
                entry.serviceId = (it.serviceId ?: "").toLong()
                entry.serviceName = it.serviceName
            } catch (_: Exception) {
                // ignore
            }
        }
        attrs.params?.let {
            entry.terminalId = it["terminalId"]
            entry.intOrderNumber = it["intOrderNumber"]
        }

        // The source terminalDate fills paymentDate, and below, the source paymentDate fills
        // eventDate. A date that fails to parse stays null instead of dropping the event.
        try {
            if (attrs.terminalDate != null) {
                entry.paymentDate = FormatUtils.parseIsoDate(attrs.terminalDate!!)
            }
        } catch (_: Exception) {
        }
        try {
            if (attrs.paymentDate != null) {
                entry.eventDate = FormatUtils.parseIsoDate(attrs.paymentDate!!)
            }
        } catch (_: Exception) {
        }
        try {
            if (attrs.location1 != null) {
                val location1 = attrs.location1
                // Coordinates pass through Float, so only about 7 significant digits survive.
                // Points a few centimetres apart can end up equal.
                entry.location1 = LatLng(
                    location1!!.latitude.toFloat().toDouble(),
                    location1.longitude.toFloat().toDouble()
                )
            }
            if (attrs.location2 != null) {
                val location2 = attrs.location2
                entry.location2 = LatLng(
                    location2!!.latitude.toFloat().toDouble(),
                    location2.longitude.toFloat().toDouble()
                )
            }
        } catch (_: Exception) {
        }
        // A non-numeric tag id leaves tagId at 0. Such events then share tag id 0 in tag
        // queries.
        if (attrs.tagId != null) {
            try {
                entry.tagId = attrs.tagId!!.toLong()
            } catch (_: Exception) {
            }
        }

        // sortDate: первая ненулевая дата; без неё событие не сохраняется
        entry.sortDate = firstNonNullDate(
            entry.terminalDate,
            entry.paymentDate,
            entry.eventDate
        ) ?: return null
        // sortDate is non-null at this point, because a missing date returned null above.
        entry.sortKey = EventEntry.toSortKey(entry.sortDate)

        // A non-numeric workOrderId leaves the default 0.
        if (attrs.workOrderId != null) {
            try {
                entry.workOrderId = attrs.workOrderId!!.toLong()
            } catch (_: Exception) {
            }
        }

        return entry
    }
}
