/*
 * Function1 that passes the SELECT of all event_entry rows ordered by sortDate descending, the
 * stored database and its argument, cast to c_2, to readEventRows.
 */
package com.garratro.billet.clientv2.data.events;

import kotlin.jvm.functions.Function1;

import uc.c_2;

public final class SortedEventsQuery implements Function1 {
  public final String query;

  public final EventEntryDaoImpl database;

  public SortedEventsQuery(String query, EventEntryDaoImpl database) {
    this.query = query;
    this.database = database;
  }

  @Override
  public final Object invoke(Object p) {
    return EventEntryDaoImpl.readEventRows("SELECT * FROM event_entry ORDER BY sortDate DESC", database, (c_2) p);
  }
}
