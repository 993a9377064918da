/*
 * Function object that, invoked with a DatabaseConnection, passes a select of all NewsItems rows
 * and the held DAO to NewsItemDaoImpl.runObserveAll, returning whatever that helper yields.
 */
package com.garratro.billet.clientv2.data.news;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class GetAllNewsFlowQuery implements Function1 {
  public final String sql;
  public final NewsItemDaoImpl dao;

  public GetAllNewsFlowQuery(String sql, NewsItemDaoImpl dao) {
    this.sql = sql;
    this.dao = dao;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return NewsItemDaoImpl.runObserveAll("SELECT * FROM NewsItems", this.dao, (DatabaseConnection) obj);
  }
}
