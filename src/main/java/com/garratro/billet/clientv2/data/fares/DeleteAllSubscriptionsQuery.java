/*
 * Function object that, when invoked with a DatabaseConnection, deletes every row of
 * purchased_subscription through SubscriptionDaoImpl.runDeleteAll and returns that helper's
 * result.
 */
package com.garratro.billet.clientv2.data.fares;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class DeleteAllSubscriptionsQuery implements Function1 {
  public final String sql;

  public DeleteAllSubscriptionsQuery(String sql) {
    this.sql = sql;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return SubscriptionDaoImpl.runDeleteAll("DELETE FROM purchased_subscription", (DatabaseConnection) obj);
  }
}
