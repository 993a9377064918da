/*
 * Holds one account event as a Room row and gives list and detail screens derived views of it. The
 * raw server codes stay as strings in action and status and are turned into the EventAction and
 * EventStatus enums on each read. As a result, unknown action codes read as OTHER and any status
 * except CLOSED reads as open. Many read-only properties are plain aliases of stored fields under
 * other names, and the two header flags serve only list layout. toEventInfo and the companion's
 * fromEventInfo each build a fresh field-by-field copy, and toSortKey derives the day key held by
 * sortKey and groupKey.
 */
package app.events

import app.format.FormatUtils
import com.garratro.billet.clientv2.domain.utils.CurrencyEx
import com.google.android.gms.maps.model.LatLng
import com.saptco.android.afc.R
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.annotation.StringRes
import java.util.Calendar
import java.util.Date

/**
 * Отображение таблицы событий.
 */
@Entity(tableName = EventEntry.TABLE_NAME)
class EventEntry {
    /** Идентификатор события. */
    @PrimaryKey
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
    var action: String? = null

    /** Код статуса. */
    var status: String? = null

    /** Идентификатор сервиса. */
    var serviceId = 0L

    /** Название сервиса. */
    var serviceName: String? = null

    /**
     * Raw fare identifier, read back as fareCode.
     */
    var fareId: String? = null

    /**
     * Read back as fareDescription.
     */
    var fareName: String? = null

    /** Название тарифа (fare.name). */
    var fareShortName: String? = null

    var panHash: String? = null

    /** Идентификатор метки. */
    var tagId = 0L

    /**
     * Read back as fareTypeCode.
     */
    var tagType: String? = null

    /** Первая ненулевая дата из terminalDate, paymentDate, eventDate. */
    var sortDate: Date? = null

    /** Тип действия. */
    var actionType = 0

    /**
     * Read back through hash.
     */
    var deviceNumber: String? = null

    /** Координаты latlon1. */
    var location1: LatLng? = null

    /** Координаты latlon2. */
    var location2: LatLng? = null

    /** Внутренний номер заказа из params. */
    var intOrderNumber: String? = null

    /** Идентификатор терминала из params. */
    var terminalId: String? = null

    /**
     * Read back as details.
     */
    var ticketNumber: String? = null

    /**
     * A non-blank value makes isTransportEvent true; it is also read back as transportType.
     */
    var statusCode: String? = null

    /** Короткое имя тарифа (fare.shortName). */
    var displayName: String? = null

    /** Название точки обслуживания. */
    var shortName: String? = null

    /** Регистрационный идентификатор точки обслуживания. */
    var deviceId: String? = null

    /**
     * Fallback merchant name: getMerchant returns it, or an empty string when it is null, if
     * metadata has no non-blank entry for the language.
     */
    var statusText: String? = null

    /**
     * Read back as reference.
     */
    var paymentReference: String? = null

    /** Идентификатор остановки 1. */
    var stopId1: Long = 0L

    /** Идентификатор остановки 2. */
    var stopId2: Long = 0L

    /** Тип метки (idtagType). */
    var comment: String? = null

    /**
     * Free-form string map; validFrom and validTo parse its "validFrom" and "validTo" values as
     * ISO dates.
     */
    var extraParams: Map<String, String>? = null

    var siteId: Long? = null

    /**
     * A value above zero makes isRouteEvent true. isRouteEvent and refId treat null as 0, and
     * routeNumber renders the value as text.
     */
    var routeId: Long? = null

    var vehicleId: String? = null

    var driverId: String? = null

    /** Ключ сортировки по sortDate. */
    var sortKey: Int = 0

    /**
     * Read back only through receiptId.
     */
    var tariffName: String? = null

    /**
     * Language-keyed merchant names that getMerchant consults first; blank values count as
     * missing.
     */
    var metadata: Map<String, String>? = null

    /**
     * Language-keyed fare names used by localizedSubject; any non-empty map makes hasDescription
     * and hasTypeText true.
     */
    var attributes: Map<String, String>? = null

    /** Идентификатор work order. */
    var workOrderId = 0L

    /** Код валюты суммы. */
    var amountCurrency: String = ""

    /** Заголовок группы в списке поездок (не хранится). */
    var isGroupHeader = false

    /** Строка «Сегодня» над открытыми посадками дня (не хранится). */
    var isTodayHeader = false

    /**
     * Alias of isGroupHeader for list code.
     */
    val isHeader: Boolean get() = isGroupHeader

    /**
     * Alias of isTodayHeader; isGroup below reads the same flag.
     */
    val isPlaceholder: Boolean get() = isTodayHeader

    /** Строка «Сегодня» открывает список сегодняшних посадок. */
    val isGroup: Boolean get() = isTodayHeader

    /** Ключ группы: день события, как в [sortKey]. */
    var groupKey: Int
        get() = sortKey
        set(value) { sortKey = value }

    /**
     * Same value as sortKey and groupKey, as produced by toSortKey.
     */
    val dateValue: Int get() = sortKey

    /**
     * Raw-string view of action, unlike getAction, which maps it to an enum.
     */
    var actionCode: String?
        get() = action
        set(value) { action = value }

    /**
     * Parsed on every call, so a change to action takes effect at once; null or unknown codes
     * yield OTHER.
     */
    fun getAction(): EventAction = EventAction.fromApiCode(action)

    /**
     * Stores the enum's apiCode, which fromApiCode maps back to the same entry, so getAction
     * returns value after this call.
     */
    fun setAction(value: EventAction) { action = value.apiCode }

    /** Тип события для фильтра по типам. */
    val type: EventAction get() = getAction()

    /** Любой статус, кроме CLOSED (и null), читается как открытый. */
    fun getStatus(): EventStatus = if (status == EventStatus.CLOSED.apiCode) EventStatus.CLOSED else EventStatus.OPEN

    val isClosed: Boolean get() = getStatus() == EventStatus.CLOSED

    /** Дата события: [sortDate], без неё начало эпохи. */
    val date: Date get() = sortDate ?: Date(0)

    /** Неизвестные действия в список поездок не попадают. */
    fun isHidden(): Boolean = getAction() == EventAction.OTHER

    /**
     * Money-out actions: debit, authorization and repayment attempt. TAP and OTHER fall into
     * neither this nor isIncome, and isNeutral reports them.
     */
    val isExpense: Boolean get() = getAction().let { it == EventAction.DEBIT || it == EventAction.AUTHORIZATION || it == EventAction.REPAYMENT_ATTEMPT }

    /**
     * Money-in actions: credit and reversal.
     */
    val isIncome: Boolean get() = getAction().let { it == EventAction.CREDIT || it == EventAction.REVERSAL }

    val isDebit: Boolean get() = isExpense

    val isCredit: Boolean get() = isIncome

    /** Без движения денег (посадка, прочее). */
    val isNeutral: Boolean get() = !isExpense && !isIncome

    /** Посадка показывается своей (не тонированной) иконкой. */
    val usesUntintedIcon: Boolean get() = getAction() == EventAction.TAP

    /**
     * Resource comes from the action's nameRes; unknown codes resolve through OTHER to its own
     * name.
     */
    @StringRes
    fun actionNameRes(): Int = getAction().nameRes

    @StringRes
    fun typeResId(): Int = actionNameRes()

    @get:StringRes
    val titleRes: Int get() = actionNameRes()

    /** Пояснение к сумме; 0 — без пояснения. */
    @StringRes
    fun amountRes(): Int = when (getAction()) {
        EventAction.REVERSAL -> R.string.action_reversal_desc
        EventAction.AUTHORIZATION -> R.string.action_authorization_desc
        else -> 0
    }

    /** Название тарифа для строки списка. */
    val title: String? get() = displayName ?: fareShortName

    /**
     * The elvis in title skips only null, so a blank but non-null displayName makes this false
     * even when fareShortName has text.
     */
    val hasTitle: Boolean get() = !title.isNullOrBlank()

    val subtitle: String? get() = serviceName

    /**
     * Recomputed on each read, using the currency that CurrencyEx.forCode finds for
     * amountCurrency.
     */
    val formattedAmount: String get() = FormatUtils.formatCurrencyAmount(CurrencyEx.forCode(amountCurrency), amount)

    /** Название тарифа без перевода. */
    fun subject(): String? = fareShortName

    /** Название тарифа на языке [lang] (fare.localizationMap). */
    fun localizedSubject(lang: String?): String? = attributes?.get(lang)?.takeIf { it.isNotBlank() }

    /**
     * Localized name first, then displayName, which EventDto2 fills from fare.shortName.
     */
    fun localizedDescription(lang: String?): String? = localizedSubject(lang) ?: displayName

    fun getDescription(lang: String?): String? = localizedDescription(lang)

    /**
     * True as soon as attributes has any entry, even one for another language, so getDescription
     * may still return null for the requested language.
     */
    fun hasDescription(): Boolean = !displayName.isNullOrBlank() || !attributes.isNullOrEmpty()

    /**
     * Same localized lookup as the description, but falls back to fareShortName instead of
     * displayName.
     */
    fun typeText(lang: String?): String? = localizedSubject(lang) ?: fareShortName

    fun hasTypeText(): Boolean = !fareShortName.isNullOrBlank() || !attributes.isNullOrEmpty()

    /** Продавец на языке [lang] (merchant.localizationMap), иначе merchantName. */
    fun getMerchant(lang: String?): String = metadata?.get(lang)?.takeIf { it.isNotBlank() } ?: statusText.orEmpty()

    val typeName: String? get() = serviceName

    val transportType: String? get() = statusCode

    val transportNumber: String? get() = terminalId

    val vehicleNumber: String? get() = vehicleId

    val fareCode: String? get() = fareId

    val fareDescription: String? get() = fareName

    val fareTypeCode: String? get() = tagType

    val reference: String? get() = paymentReference

    val description: String? get() = displayName

    val details: String? get() = ticketNumber

    /** Идентификатор чека из params (receiptId). */
    val receiptId: String? get() = tariffName

    /**
     * Reads intOrderNumber, which EventDto2 takes from params.
     */
    fun receiptNumber(): String? = intOrderNumber

    fun parentId(): Long = tagId

    fun kind(): Int = actionType

    /**
     * Only location1 is exposed; location2 has no accessor here.
     */
    val position: LatLng? get() = location1

    /**
     * Null when extraParams or the key is missing; otherwise the result of
     * FormatUtils.parseIsoDate on the stored text.
     */
    val validFrom: Date? get() = extraParams?.get("validFrom")?.let(FormatUtils::parseIsoDate)

    val validTo: Date? get() = extraParams?.get("validTo")?.let(FormatUtils::parseIsoDate)

    /**
     * Example: statusCode null and stopId1 0 give false, while stopId1 7 alone gives true.
     */
    val isTransportEvent: Boolean get() = !statusCode.isNullOrBlank() || stopId1 > 0

    /**
     * routeId null or 0 gives false; routeId 12 gives true.
     */
    val isRouteEvent: Boolean get() = (routeId ?: 0L) > 0L

    val routeTitle: String? get() = serviceName

    val routeNumber: String? get() = routeId?.toString()

    /**
     * Gives 0 when routeId is null, so a missing route and route 0 look the same.
     */
    val refId: Long get() = routeId ?: 0L

    val refTitle: String? get() = routeTitle

    /** Хеш метки (panHash сервера), по нему оплачивается долг. */
    val hash: String? get() = deviceNumber

    /**
     * Same result as toEventInfo.
     */
    fun toEntry(): EventEntry = toEventInfo()

    /**
     * Преобразование в [EventEntry].
     */
    fun toEventInfo(): EventEntry = EventEntry().also { entry ->
        entry.id = id
        // Each field is assigned by reference, so the Date objects and maps are shared with the
        // source. isGroupHeader and isTodayHeader are not copied and stay false. A new stored
        // field must be added here and in fromEventInfo.
        entry.accountId = accountId
        entry.terminalDate = terminalDate
        entry.eventDate = eventDate
        entry.paymentDate = paymentDate
        entry.amount = amount
        entry.amountCurrency = amountCurrency
        entry.action = action
        entry.status = status
        entry.serviceId = serviceId
        entry.serviceName = serviceName
        entry.fareId = fareId
        entry.fareName = fareName
        entry.fareShortName = fareShortName
        entry.panHash = panHash
        entry.tagId = tagId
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

    /** Статус события: код поля status на сервере. */
    enum class EventStatus(val apiCode: String) {
        OPEN("OPEN"),
        CLOSED("CLOSED");

        /**
         * Alias of apiCode.
         */
        val value: String get() = apiCode
    }

    /** Действие события: код поля action на сервере; [groupId] — группа в фильтре. */
    enum class EventAction(val apiCode: String, @StringRes val nameRes: Int) {
        /**
         * The apiCodes are distinct, so each server code matches at most one entry.
         */
        REVERSAL("REVERSAL", R.string.action_reversal),
        AUTHORIZATION("AUTHORIZATION", R.string.action_authorization),
        CREDIT("CREDIT", R.string.action_credit),
        DEBIT("DEBIT", R.string.action_debit),
        REPAYMENT_ATTEMPT("REPAYMENT_ATTEMPT", R.string.action_repayment_attempt),
        TAP("TAP", R.string.action_tap),
        OTHER("OTHER", R.string.action_other);

        val value: String get() = apiCode
        val code: String get() = apiCode
        val key: String get() = apiCode
        /**
         * Returns the name resource, so an action's filter group id equals its string resource id.
         */
        val groupId: Int get() = nameRes

        /**
         * fromApiCode compares codes exactly, so a different case such as "tap" gives OTHER.
         */
        companion object {
            /** Неизвестный или пустой код — [OTHER]. */
            @JvmStatic
            fun fromApiCode(code: String?): EventAction = entries.firstOrNull { it.apiCode == code } ?: OTHER
        }
    }

    companion object {
        /** Имя таблицы событий. */
        const val TABLE_NAME = "event_entry"

        /** По сумме. */
        @JvmStatic
        fun comparePrimary(a: EventEntry, b: EventEntry): Int = a.amount.compareTo(b.amount)

        /** По дате. */
        @JvmStatic
        fun compareSecondary(a: EventEntry, b: EventEntry): Int = a.date.compareTo(b.date)

        /**
         * Builds a decimal day key in the default time zone that Calendar.getInstance uses, and
         * null gives 0. MONTH is zero-based, so year 2000, month index 2 and day 5 give 2000*10000
         * + 2*100 + 5 = 20000205. Month and day each fit in two digits, so keys compare in
         * calendar order.
         */
        @JvmStatic
        fun toSortKey(sortDate: Date?): Int {
            if (sortDate == null) return 0
            val cal = Calendar.getInstance().apply { time = sortDate }
            val year = cal.get(Calendar.YEAR)
            val month = cal.get(Calendar.MONTH)
            val day = cal.get(Calendar.DAY_OF_MONTH)
            return year * 10_000 + month * 100 + day
        }

        /**
         * Fresh copy of e under the same rules as toEventInfo: fields are shared by reference and
         * header flags are not carried over.
         */
        fun fromEventInfo(e: EventEntry): EventEntry = EventEntry().apply {
            id = e.id
            accountId = e.accountId
            terminalDate = e.terminalDate
            eventDate = e.eventDate
            paymentDate = e.paymentDate
            amount = e.amount
            amountCurrency = e.amountCurrency
            action = e.action
            status = e.status
            serviceId = e.serviceId
            serviceName = e.serviceName
            fareId = e.fareId
            fareName = e.fareName
            fareShortName = e.fareShortName
            panHash = e.panHash
            tagId = e.tagId
            tagType = e.tagType
            sortDate = e.sortDate
            actionType = e.actionType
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
