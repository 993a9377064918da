/*
 * Function object that, given a DatabaseConnection, deletes every row of NewsItems through
 * NewsItemDaoImpl.runDeleteAll and returns that call's result.
 */
package com.garratro.billet.clientv2.data.news;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class DeleteAllNewsQuery implements Function1 {
  public final String sql;

  public DeleteAllNewsQuery(String sql) {
    this.sql = sql;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return NewsItemDaoImpl.runDeleteAll("DELETE FROM NewsItems", (DatabaseConnection) obj);
  }
}
