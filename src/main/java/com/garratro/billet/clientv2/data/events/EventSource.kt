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

    /** Is enabled.*/
    abstract fun isEnabled(): Boolean

    /** Is expired.*/
    abstract fun isExpired(): Boolean
}
