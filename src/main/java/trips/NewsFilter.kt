/*
 * A mutable set of criteria for event entries: an optional date range plus sets of tag ids,
 * account ids, type codes, action codes and route ids. Each set is a LinkedHashSet, so duplicates
 * collapse and insertion order is kept. Callers add or remove criteria, use the has methods to see
 * which criteria are active, and test entries with the matches methods. copyFrom replaces all
 * state, and the parcel constructor must read fields in the order writeToParcel writes them.
 */
package trips

import account.MoneyItem
import android.os.Parcel
import android.os.Parcelable
import app.billet.model.Card
import app.events.EventEntry
import app.format.FormatUtils
import com.garratro.billet.clientv2.domain.helpers.DateUtils
import messaging.ParcelUtils
import java.util.Date

class NewsFilter() : Parcelable {
    private var fromDate: Date? = null
    private var toDate: Date? = null
    val tagIds = LinkedHashSet<Long>()
    val accountIds = LinkedHashSet<Long>()
    val typeCodes = LinkedHashSet<String>()
    val actionCodes = LinkedHashSet<String>()
    val routeIds = LinkedHashSet<Long>()

    /**
     * Accounts and routes are never written, so they start empty here. Going through the setters
     * normalises the dates again.
     */
    constructor(parcel: Parcel) : this() {
        setFromDate(ParcelUtils.readDate(parcel))
        setToDate(ParcelUtils.readDate(parcel))
        ParcelUtils.readLongSet(parcel)?.also { tagIds.addAll(it) }
        ParcelUtils.readStringSet(parcel)?.also { typeCodes.addAll(it) }
        ParcelUtils.readStringSet(parcel)?.also { actionCodes.addAll(it) }
    }

    /**
     * A null account or null id gives false; "== true" turns the nullable result into a Boolean.
     */
    fun containsAccount(account: MoneyItem?) = account?.id?.let { accountIds.contains(it) } == true
    fun containsRouteId(routeId: Long) = routeIds.contains(routeId)
    fun containsTag(tag: Card?) = tag?.cardId?.let { tagIds.contains(it) } == true
    fun hasAnyFilter(): Boolean {
        return hasDates() || hasTags() || hasAccounts() || hasTypes() || hasActions() || hasRoutes()
    }

    fun removeRoute(routeId: Long) = routeIds.remove(routeId)
    /**
     * Returns null when the account or its id is null, otherwise whether the id was present.
     */
    fun removeAccount(account: MoneyItem?) = account?.id?.let { accountIds.remove(it) }
    /**
     * Actions are mapped to their apiCode, so removal works on code strings, not on the action
     * objects.
     */
    fun removeActions(actions: Set<EventEntry.EventAction>?) =
        actions?.map { it.apiCode }?.let { actionCodes.removeAll(it) }

    fun removeTag(tag: Card?) = tag?.cardId?.let { tagIds.remove(it) }

    /**
     * A null input leaves this filter unchanged. Otherwise each set is cleared and then refilled,
     * so afterwards it mirrors filterIn rather than merging with it.
     */
    fun copyFrom(filterIn: NewsFilter?) {
        if (filterIn == null) return

        setFromDate(filterIn.fromDate)
        setToDate(filterIn.toDate)

        tagIds.clear()
        tagIds.addAll(filterIn.tagIds)

        accountIds.clear()
        accountIds.addAll(filterIn.accountIds)

        typeCodes.clear()
        typeCodes.addAll(filterIn.typeCodes)

        actionCodes.clear()
        actionCodes.addAll(filterIn.actionCodes)

        routeIds.clear()
        routeIds.addAll(filterIn.routeIds)
    }

    /**
     * The stored bound is the result of DateUtils.setDayTime with the flag false, while fromDate
     * uses true; null clears the bound.
     */
    fun setToDate(value: Date?) {
        toDate = value?.let {
            DateUtils.setDayTime(it, false)
        }
    }

    fun setFromDate(value: Date?) {
        fromDate = value?.let {
            DateUtils.setDayTime(it, true)
        }
    }

    fun addAccount(account: MoneyItem?) = account?.id?.let { accountIds.add(it) }
    fun addActions(actions: Set<EventEntry.EventAction>?) =
        actions?.map { it.apiCode }?.let { actionCodes.addAll(it) }

    fun addRoute(routeId: Long) = routeIds.add(routeId)
    fun addTag(tag: Card?) = tag?.cardId?.let { tagIds.add(it) }
    fun addTagId(tagId: Long) = tagIds.add(tagId)
    /**
     * Each matches method is false for a null entry or an empty set, so an empty set does not mean
     * "match all"; use the has methods for that.
     */
    fun matchesAction(e: EventEntry?) = e != null && actionCodes.contains(e.actionCode)
    fun matchesRoute(e: EventEntry?) = e != null && routeIds.contains(e.routeId)
    fun matchesType(e: EventEntry?) = e != null && typeCodes.contains(e.type.code)
    fun matchesTag(e: EventEntry?) = e != null && tagIds.contains(e.tagId)

    fun clearAccounts() {
        accountIds.clear()
    }

    fun clearActions() {
        actionCodes.clear()
    }

    fun clearRoutes() {
        routeIds.clear()
    }

    fun clearTags() {
        tagIds.clear()
    }

    fun getToDate() = toDate
    /**
     * Returns an empty string when no bound is set.
     */
    fun getToDateString() = toDate?.let { FormatUtils.formatDate(it) }.orEmpty()
    fun getFromDate() = fromDate
    fun getFromDateString() = fromDate?.let { FormatUtils.formatDate(it) }.orEmpty()
    fun hasAccounts() = accountIds.isEmpty().not()
    fun hasActions() = actionCodes.isEmpty().not()
    fun hasDates() = fromDate != null || toDate != null
    fun hasRoutes() = routeIds.isNotEmpty()
    fun hasTypes() = typeCodes.isEmpty().not()
    fun hasTags() = tagIds.isEmpty().not()
    /**
     * True only if at least one given action's apiCode is in actionCodes; a null or empty input
     * gives false.
     */
    fun matchesAnyAction(actions: Set<EventEntry.EventAction>?) =
        actions?.map { it.apiCode }?.intersect(actionCodes)?.isNotEmpty() ?: false

    override fun describeContents() = 0

    // Only dates, tags, types and actions are parcelled; accounts and routes are not.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeDate(parcel, fromDate)
        ParcelUtils.writeDate(parcel, toDate)
        ParcelUtils.writeLongSet(parcel, tagIds)
        ParcelUtils.writeStringSet(parcel, typeCodes)
        ParcelUtils.writeStringSet(parcel, actionCodes)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android
     * unparcelling looks up.
     */
    companion object CREATOR : Parcelable.Creator<NewsFilter> {
        override fun createFromParcel(parcel: Parcel) = NewsFilter(parcel)
        fun newFilterArray(size: Int) = arrayOfNulls<NewsFilter>(size)
        override fun newArray(size: Int) = newFilterArray(size)
    }
}
