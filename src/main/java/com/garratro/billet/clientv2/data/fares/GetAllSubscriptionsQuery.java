/*
 * Function object that reads all rows of purchased_subscription: invoke casts its argument to
 * DatabaseConnection and passes it, with the held DAO, to SubscriptionDaoImpl.runGetAll, returning
 * its result.
 */
package com.garratro.billet.clientv2.data.fares;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class GetAllSubscriptionsQuery implements Function1 {
  public final String sql;
  public final SubscriptionDaoImpl dao;

  public GetAllSubscriptionsQuery(String sql, SubscriptionDaoImpl dao) {
    this.sql = sql;
    this.dao = dao;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return SubscriptionDaoImpl.runGetAll("SELECT * FROM purchased_subscription", this.dao, (DatabaseConnection) obj);
  }
}
