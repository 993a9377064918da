/*
 * Function object that looks up purchased_subscription rows by id: invoke passes the stored id for
 * the statement's placeholder, the DAO and the received DatabaseConnection to
 * SubscriptionDaoImpl.runGetById.
 */
package com.garratro.billet.clientv2.data.fares;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class GetSubscriptionByIdQuery implements Function1 {
  public final String sql;
  public final long id;
  public final SubscriptionDaoImpl dao;

  public GetSubscriptionByIdQuery(String sql, long id, SubscriptionDaoImpl dao) {
    this.sql = sql;
    this.id = id;
    this.dao = dao;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return SubscriptionDaoImpl.runGetById("SELECT * FROM purchased_subscription WHERE id = ?", this.id, this.dao, (DatabaseConnection) obj);
  }
}
