/*
 * Function1 that reads the events of one id tag with the newest sortDate first. invoke hands the
 * SELECT with its one placeholder, the stored idTagId, the database and its argument, cast to c_2,
 * to readEventsByTagId.
 */
package com.garratro.billet.clientv2.data.events;

import kotlin.jvm.functions.Function1;

import uc.c_2;

public final class EventsByIdTagQuery implements Function1 {
  public final String query;

  public final long idTagId;

  public final EventEntryDaoImpl database;

  public EventsByIdTagQuery(String query, long idTagId, EventEntryDaoImpl database) {
    this.query = query;
    this.idTagId = idTagId;
    this.database = database;
  }

  @Override
  public final Object invoke(Object p) {
    return EventEntryDaoImpl.readEventsByTagId("SELECT * FROM event_entry WHERE idTagId = ? ORDER BY sortDate DESC",
        idTagId, database, (c_2) p);
  }
}
