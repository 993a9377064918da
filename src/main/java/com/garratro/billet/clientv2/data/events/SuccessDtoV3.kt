/*
 * Holds a page from the V3 events list and fits it to EventSource. Items that toEventEntry turns
 * into null are dropped.
 */
package com.garratro.billet.clientv2.data.events

import app.events.EventEntry
import app.api.FileCache
import app.auth.AppConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SuccessDtoV3(
    @SerializedName("data") @Expose val data: List<EventDto2>?,
    @SerializedName("hasNext")  @Expose val hasNext: Boolean?,
) : EventSource() {
    /**
     * The logger and config are not used here.
     */
    override fun loadEvents(logger: FileCache, config: AppConfig): List<EventEntry> {
        return data?.mapNotNull { it.toEventEntry() } ?: emptyList()
    }

    override fun hasMoreData(): Boolean {
        // Paging continues only on an explicit true, so a null hasNext also stops it.
        return hasNext == true
    }

    override fun isValid(): Boolean {
        return data != null && hasNext != null
    }
}
