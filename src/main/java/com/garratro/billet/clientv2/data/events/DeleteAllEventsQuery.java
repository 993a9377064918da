/*
 * Function1 that, when invoked, passes the fixed DELETE FROM event_entry statement and its
 * argument, cast to c_2, to EventEntryDaoImpl.executeSqlStatement.
 */
package com.garratro.billet.clientv2.data.events;

import kotlin.jvm.functions.Function1;

import uc.c_2;

public final class DeleteAllEventsQuery implements Function1 {
  public final String query;

  public DeleteAllEventsQuery(String query) {
    this.query = query;
  }

  @Override
  public final Object invoke(Object p) {
    return EventEntryDaoImpl.executeSqlStatement("DELETE FROM event_entry", (c_2) p);
  }
}
