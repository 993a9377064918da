/*
 * Function object that fetches purchased_subscription rows whose tagId matches the stored value;
 * invoke hands that value, the DAO and the received DatabaseConnection to
 * SubscriptionDaoImpl.runGetByTagId and returns its result.
 */
package com.garratro.billet.clientv2.data.fares;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class GetSubscriptionByTagIdQuery implements Function1 {
  public final String sql;
  public final long tagId;
  public final SubscriptionDaoImpl dao;

  public GetSubscriptionByTagIdQuery(String sql, long tagId, SubscriptionDaoImpl dao) {
    this.sql = sql;
    this.tagId = tagId;
    this.dao = dao;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return SubscriptionDaoImpl.runGetByTagId("SELECT * FROM purchased_subscription WHERE tagId = ?", this.tagId, this.dao, (DatabaseConnection) obj);
  }
}
