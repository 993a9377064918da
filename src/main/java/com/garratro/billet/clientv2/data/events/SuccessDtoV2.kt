/*
 * Holds a page from the V2 events list and fits it to EventSource. It converts each content item
 * to an EventEntry and reports paging from the last flag.
 */
package com.garratro.billet.clientv2.data.events

import app.events.EventEntry
import app.api.FileCache
import app.auth.AppConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SuccessDtoV2(
    @SerializedName("content") @Expose val content: List<EventDto>?,
    @SerializedName("last") @Expose val last: Boolean?,
) : EventSource() {
    override fun loadEvents(logger: FileCache, config: AppConfig): List<EventEntry> {
        return content?.map { it.toEvent(logger, config) } ?: emptyList()
    }

    override fun hasMoreData(): Boolean {
        // A missing last flag is treated as no more pages.
        return last == false
    }

    /**
     * Gson can leave these fields null even though the types allow it, so the caller should check
     * this first.
     */
    override fun isValid(): Boolean {
        return content != null && last != null
    }
}
