/*
 * Maps one server event record, read by Gson into nested attribute, fare, service and
 * service-point objects, onto an EventEntry row. Ids, amounts and dates arrive as strings that
 * toEventEntry parses itself. A strict first stage returns null when the id, currency, amount or
 * server eventDate is missing or cannot be parsed. Later best-effort stages swallow their own
 * errors and leave defaults. The record is also dropped when no sort date can be derived, and the
 * day key is computed last from that date.
 */
package com.garratro.billet.clientv2.data.events

import app.events.EventEntry
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.android.gms.maps.model.LatLng
import app.format.FormatUtils
import app.bitmap.GeoPoint
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * DTO для десериализации записи события.
 */
class EventDto2 {
    companion object {
        /**
         * Returns the first argument that is not null, or third, possibly null, when the first two
         * are null; (null, d2, d3) gives d2.
         */
        @JvmStatic
        fun firstNonNullDate(first: Date?, second: Date?, third: Date?): Date? {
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
    @Expose
    @SerializedName("attributes")
    var attributes: EventAttributes? = null

    /**
     * Атрибуты события.
     */
    class EventAttributes {
        /**
         * Server terminalDate; toEventEntry stores it in entry.paymentDate.
         */
        @Expose
        @SerializedName("terminalDate")
        var terminalDate: String? = null

        @Expose
        @SerializedName("id")
        var id: String? = null

        /**
         * Copied to entry.tagId only when numeric.
         */
        @Expose
        @SerializedName("idtagId")
        var tagId: String? = null

        /**
         * Required: a null or unparsable value drops the event; otherwise it becomes
         * entry.terminalDate.
         */
        @Expose
        @SerializedName("eventDate")
        var eventDate: String? = null

        /**
         * Server paymentDate becomes entry.eventDate.
         */
        @Expose
        @SerializedName("paymentDate")
        var paymentDate: String? = null

        @Expose
        @SerializedName("orderNumber")
        var orderNumber: String? = null

        @Expose
        @SerializedName("action")
        var action: String? = null

        @Expose
        @SerializedName("status")
        var status: String? = null

        @Expose
        @SerializedName("panHash")
        var panHash: String? = null

        /**
         * Integer amount as text, converted through the currency's getFromCentsAmount; a missing
         * or non-integer value drops the event.
         */
        @Expose
        @SerializedName("amount")
        var amount: String? = null

        @Expose
        @SerializedName("amountCurrency")
        var amountCurrency: String? = null

        @Expose
        @SerializedName("fareId")
        var fareId: String? = null

        /**
         * JSON name is stpId1; null becomes 0 in the entry.
         */
        @Expose
        @SerializedName("stpId1")
        var stopId1: Long? = null

        @Expose
        @SerializedName("stpId2")
        var stopId2: Long? = null

        /**
         * Converted to LatLng after each coordinate is rounded through Float.
         */
        @Expose
        @SerializedName("latlon1")
        var location1: GeoPoint? = null

        @Expose
        @SerializedName("latlon2")
        var location2: GeoPoint? = null

        @Expose
        @SerializedName("deviceNum")
        var deviceNumber: String? = null

        /**
         * Stored in entry.comment.
         */
        @Expose
        @SerializedName("idtagType")
        var tagType: String? = null

        @Expose
        @SerializedName("actionType")
        var actionType: Int = 0

        /**
         * Only terminalId and intOrderNumber are read from this map.
         */
        @Expose
        @SerializedName("params")
        var params: Map<String, String>? = null

        @Expose
        @SerializedName("workOrderId")
        var workOrderId: String? = null

        @Expose
        @SerializedName("fare")
        var fare: EventFare? = null

        @Expose
        @SerializedName("service")
        var service: EventService? = null

        /**
         * Supplies entry.deviceId from regId and entry.shortName from name.
         */
        @Expose
        @SerializedName("servicePoint")
        var servicePoint: ServicePoint? = null

        /**
         * Account id as text, parsed best-effort.
         */
        @Expose
        @SerializedName("accountId")
        var accountId: String? = null
    }

    /**
     * Сервис события.
     */
    class EventService {
        @Expose
        @SerializedName("id")
        var serviceId: String? = null

        @Expose
        @SerializedName("shortName")
        var serviceShortName: String? = null

        @Expose
        @SerializedName("name")
        var serviceName: String? = null
    }

    /**
     * Тариф События.
     */
    class EventFare {
        @Expose
        @SerializedName("id")
        var fareId: String? = null

        /**
         * The short name goes to entry.displayName, and name goes to entry.fareShortName.
         */
        @Expose
        @SerializedName("shortName")
        var fareShortName: String? = null

        @Expose
        @SerializedName("name")
        var fareName: String? = null
    }

    /**
     * точка обслуживания.
     */
    class ServicePoint {
        @Expose
        @SerializedName("id")
        var pointId: String? = null

        @Expose
        @SerializedName("regId")
        var registrationId: String? = null

        @Expose
        @SerializedName("name")
        var pointName: String? = null

        @Expose
        @SerializedName("type")
        var pointType: String? = null
    }

    /**
     * Конвертация в EventEntry для хранения в БД.
     * Возвращает null, если обязательные поля отсутствуют или не разбираются.
     */
    fun toEventEntry(): EventEntry? {
        // Without attributes there is nothing to map.
        val attrs = attributes ?: return null
        val entry = EventEntry()
        // Any exception here returns null, so the event is skipped rather than stored half-filled.
        // This covers NumberFormatException from parseLong on a null or non-numeric id or amount,
        // and the NullPointerException from eventDate!!.
        try {
            // amountCurrency обязательный: без валюты событие не сохраняется
            val currencyAlpha = attrs.amountCurrency ?: return null
            entry.id = java.lang.Long.parseLong(attrs.id)
            val currency = CurrencyEx.getInstance(currencyAlpha)
            entry.amountCurrency = currencyAlpha
            entry.amount = currency.getFromCentsAmount(java.lang.Long.parseLong(attrs.amount))
            entry.action = attrs.action
            entry.actionType = attrs.actionType
            // Server eventDate is stored as terminalDate, which firstNonNullDate tries first
            // below.
            entry.terminalDate = FormatUtils.parseIsoDate(attrs.eventDate!!)
            entry.status = attrs.status

            entry.stopId1 = attrs.stopId1 ?: 0
            entry.stopId2 = attrs.stopId2 ?: 0
        } catch (_: Exception) {
            return null
        }
        // Optional: a non-numeric value leaves the default 0 without dropping the event.
        try {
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
            // Stored crosswise: name in fareShortName, shortName in displayName, which title
            // prefers.
            entry.fareShortName = it.fareName
            entry.displayName = it.fareShortName
        }
        attrs.service?.let {
            // A null id becomes "", whose toLong throws before serviceName is set, so both keep
            // their defaults.
            try {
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

        // Server terminalDate fills paymentDate; a parse failure is ignored and leaves null.
        try {
            if (attrs.terminalDate != null) {
                entry.paymentDate = FormatUtils.parseIsoDate(attrs.terminalDate!!)
            }
        } catch (_: Exception) {
        }
        // Server paymentDate fills eventDate; failures are ignored the same way.
        try {
            if (attrs.paymentDate != null) {
                entry.eventDate = FormatUtils.parseIsoDate(attrs.paymentDate!!)
            }
        } catch (_: Exception) {
        }
        // Each coordinate passes through Float, keeping about seven significant digits. Both
        // locations share one try, so a failure on location1 also skips location2.
        try {
            if (attrs.location1 != null) {
                val location1 = attrs.location1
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
        // Day key from sortDate via toSortKey, so list grouping follows the default time zone.
        entry.sortKey = EventEntry.toSortKey(entry.sortDate)

        // Optional: a non-numeric value keeps 0.
        if (attrs.workOrderId != null) {
            try {
                entry.workOrderId = attrs.workOrderId!!.toLong()
            } catch (_: Exception) {
            }
        }

        // The id, amount, currency and sortDate are set here; the other fields may hold defaults.
        return entry
    }
}
