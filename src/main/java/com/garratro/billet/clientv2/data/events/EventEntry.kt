package com.garratro.billet.clientv2.data.events

import androidx.compose.ui.graphics.g4_2
import com.google.android.gms.maps.model.LatLng
import hc.w_2
import hc.x0_2
import java.util.Calendar
import java.util.Date

/**
 * Отображение таблицы событий.
 */
@w_2(tableName = EventEntry.TABLE_NAME)
class EventEntry {
    /** Идентификатор события. */
    @x0_2
    var id = 0L

    /** Идентификатор счета. */
    var accountId = 0L

    /** Дата из поля eventDate. */
    var terminalDate: Date? = null

    /** Дата из поля paymentDate. */
    var eventDate: Date? = null

    /** Дата из поля terminalDate. */
    var paymentDate: Date? = null

    /** Сумма события. */
    var amount = 0.0

    /** Код действия. */
    var actionApiCode: String? = null

    /** Код статуса. */
    var statusApiCode: String? = null

    /** Идентификатор сервиса. */
    var serviceId = 0L

    /** Название сервиса. */
    var serviceName: String? = null

    var fareId: String? = null

    var fareName: String? = null

    /** Название тарифа (fare.name). */
    var fareShortName: String? = null

    var panHash: String? = null

    /** Идентификатор метки. */
    var idTagId = 0L

    var tagType: String? = null

    /** Первая ненулевая дата из terminalDate, paymentDate, eventDate. */
    var sortDate: Date? = null

    /** Тип действия. */
    var actionType = 0

    var deviceNumber: String? = null

    /** Координаты latlon1. */
    var location1: LatLng? = null

    /** Координаты latlon2. */
    var location2: LatLng? = null

    /** Внутренний номер заказа из params. */
    var intOrderNumber: String? = null

    /** Идентификатор терминала из params. */
    var terminalId: String? = null

    var ticketNumber: String? = null

    var statusCode: String? = null

    /** Короткое имя тарифа (fare.shortName). */
    var displayName: String? = null

    /** Название точки обслуживания. */
    var shortName: String? = null

    /** Регистрационный идентификатор точки обслуживания. */
    var deviceId: String? = null

    var statusText: String? = null

    var paymentReference: String? = null

    /** Идентификатор остановки 1. */
    var stopId1: Long = 0L

    /** Идентификатор остановки 2. */
    var stopId2: Long = 0L

    /** Тип метки (idtagType). */
    var comment: String? = null

    var extraParams: Map<String, String>? = null

    /**
     * siteId and routeId are nullable, unlike the Long ids above that default to 0. Here "not set"
     * is null, not 0.
     */
    var siteId: Long? = null

    var routeId: Long? = null

    var vehicleId: String? = null

    var driverId: String? = null

    /** Ключ сортировки по sortDate. */
    var sortKey: Int = 0

    var tariffName: String? = null

    var metadata: Map<String, String>? = null

    var attributes: Map<String, String>? = null

    /** Идентификатор work order. */
    var workOrderId = 0L

    /** Код валюты суммы. */
    var amountCurrency: String = ""

    /**
     * Преобразование в [appevents.EventEntry].
     */
    fun toEventInfo(): appevents.EventEntry = appevents.EventEntry().also { entry ->
        entry.id = id
        // Every field is copied one-to-one. A new field must be added here and in fromEventInfo,
        // or it is lost on a round trip between the two types.
        entry.accountId = accountId
        entry.terminalDate = terminalDate
        entry.eventDate = eventDate
        entry.paymentDate = paymentDate
        entry.amount = amount
        entry.amountCurrency = amountCurrency
        entry.actionApiCode = actionApiCode
        entry.statusApiCode = statusApiCode
        entry.serviceId = serviceId
        entry.serviceName = serviceName
        entry.fareId = fareId
        entry.fareName = fareName
        entry.fareShortName = fareShortName
        entry.panHash = panHash
        entry.idTagId = idTagId
        entry.tagType = tagType
        entry.sortDate = sortDate
        entry.actionType = actionType
        entry.deviceNumber = deviceNumber
        entry.location1 = location1
        entry.location2 = location2
        entry.intOrderNumber = intOrderNumber
        entry.terminalId = terminalId
        entry.ticketNumber = ticketNumber
        entry.statusCode = statusCode
        entry.displayName = displayName
        entry.shortName = shortName
        entry.deviceId = deviceId
        entry.statusText = statusText
        entry.paymentReference = paymentReference
        entry.stopId1 = stopId1
        entry.stopId2 = stopId2
        entry.comment = comment
        entry.extraParams = extraParams
        entry.siteId = siteId
        entry.routeId = routeId
        entry.vehicleId = vehicleId
        entry.driverId = driverId
        entry.sortKey = sortKey
        entry.tariffName = tariffName
        entry.metadata = metadata
        entry.attributes = attributes
        entry.workOrderId = workOrderId
    }

    /**
     * TABLE_NAME is used by the table annotation and interpolated into every DAO query. Renaming
     * it changes the table for both together.
     */
    companion object {
        /** Имя таблицы событий. */
        const val TABLE_NAME = "event_entry"

        @JvmStatic
        fun toSortKey(sortDate: Date?): Int {
            if (sortDate == null) return 0
            val cal = Calendar.getInstance().apply { time = sortDate }
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            return g4_2.a(month, 100, year * 10_000, day)
        }

        fun fromEventInfo(e: appevents.EventEntry): EventEntry = EventEntry().apply {
            // This mirrors toEventInfo field for field. Both lists must cover the same set of
            // fields.
            id = e.id
            accountId = e.accountId
            terminalDate = e.terminalDate
            eventDate = e.eventDate
            paymentDate = e.paymentDate
            amount = e.amount
            amountCurrency = e.amountCurrency
            actionApiCode = e.actionApiCode
            statusApiCode = e.statusApiCode
            serviceId = e.serviceId
            serviceName = e.serviceName
            fareId = e.fareId
            fareName = e.fareName
            fareShortName = e.fareShortName
            panHash = e.getPanHash()
            idTagId = e.getIdTagId()
            tagType = e.tagType
            sortDate = e.getSortDate()
            actionType = e.getActionType()
            deviceNumber = e.deviceNumber
            location1 = e.location1
            location2 = e.location2
            intOrderNumber = e.intOrderNumber
            terminalId = e.terminalId
            ticketNumber = e.ticketNumber
            statusCode = e.statusCode
            displayName = e.displayName
            shortName = e.shortName
            deviceId = e.deviceId
            statusText = e.statusText
            paymentReference = e.paymentReference
            stopId1 = e.stopId1
            stopId2 = e.stopId2
            comment = e.comment
            extraParams = e.extraParams
            siteId = e.siteId
            routeId = e.routeId
            vehicleId = e.vehicleId
            driverId = e.driverId
            sortKey = e.sortKey
            tariffName = e.tariffName
            metadata = e.metadata
            attributes = e.attributes
            workOrderId = e.workOrderId
        }
    }
}
