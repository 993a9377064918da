/*
 * Function1 that reads events matching both a status code and an action code, with the row count
 * capped by a limit. invoke passes the SELECT with three placeholders, then statusApiCode,
 * actionApiCode and limit in placeholder order, plus the database and its argument cast to c_2, to
 * readEventsByStatusAndAction.
 */
package com.garratro.billet.clientv2.data.events;

import kotlin.jvm.functions.Function1;

import uc.c_2;

public final class EventsByStatusActionQuery implements Function1 {
  public final String statusFilter;

  public final String statusApiCode;

  public final String actionApiCode;

  public final int limit;

  public final EventEntryDaoImpl database;

  public EventsByStatusActionQuery(String statusFilter, String statusApiCode, String actionApiCode,
      int limit, EventEntryDaoImpl database) {
    this.statusFilter = statusFilter;
    this.statusApiCode = statusApiCode;
    this.actionApiCode = actionApiCode;
    this.limit = limit;
    this.database = database;
  }

  @Override
  public final Object invoke(Object p) {
    return EventEntryDaoImpl.readEventsByStatusAndAction(
        "SELECT * FROM event_entry WHERE statusApiCode = ? AND actionApiCode = ? LIMIT ?", statusApiCode, actionApiCode,
        limit, database, (c_2) p);
  }
}
