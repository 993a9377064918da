/*
 * Function1 that reads every event_entry row with the newest sortDate first. It passes that
 * SELECT, the stored database and its argument, cast to c_2, to readAllEventRows.
 */
package com.garratro.billet.clientv2.data.events;

import kotlin.jvm.functions.Function1;

import uc.c_2;

public final class EventListQuery implements Function1 {
  public final String query;

  public final EventEntryDaoImpl database;

  public EventListQuery(String query, EventEntryDaoImpl database) {
    this.query = query;
    this.database = database;
  }

  @Override
  public final Object invoke(Object p) {
    return EventEntryDaoImpl.readAllEventRows("SELECT * FROM event_entry ORDER BY sortDate DESC", database, (c_2) p);
  }
}
