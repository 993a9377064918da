/*
 * Function1 that looks up one event row. invoke passes a SELECT by id, the stored eventId, the
 * database and the argument cast to c_2 to EventEntryDaoImpl.readEventById, and returns the
 * result.
 */
package com.garratro.billet.clientv2.data.events;

import kotlin.jvm.functions.Function1;

import uc.c_2;

public final class EventByIdQuery implements Function1 {
  public final String query;

  public final long eventId;

  public final EventEntryDaoImpl database;

  public EventByIdQuery(String query, long eventId, EventEntryDaoImpl database) {
    this.query = query;
    this.eventId = eventId;
    this.database = database;
  }

  @Override
  public final Object invoke(Object p) {
    return EventEntryDaoImpl.readEventById("SELECT * FROM event_entry WHERE id = ?", eventId, database, (c_2) p);
  }
}
