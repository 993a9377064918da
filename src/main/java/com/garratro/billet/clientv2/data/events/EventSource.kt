package com.garratro.billet.clientv2.data.events

import app.events.EventEntry
import app.api.FileCache
import app.auth.AppConfig

/**
 * Event data source descriptor.
 */
abstract class EventSource {
    /** List of events. */
    abstract fun loadEvents(logger: FileCache, config: AppConfig): List<EventEntry>

    /** Whether the server has more pages after this one. */
    abstract fun hasMoreData(): Boolean

    /** Whether the page carries both its events and its paging flag. */
    abstract fun isValid(): Boolean
}
