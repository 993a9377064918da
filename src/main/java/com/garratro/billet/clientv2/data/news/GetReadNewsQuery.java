/*
 * Function object that selects only NewsItems rows whose isRead flag is 1, running the query
 * through NewsItemDaoImpl.runGetReadItems on the DatabaseConnection passed to invoke.
 */
package com.garratro.billet.clientv2.data.news;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class GetReadNewsQuery implements Function1 {
  public final String sql;
  public final NewsItemDaoImpl dao;

  public GetReadNewsQuery(String sql, NewsItemDaoImpl dao) {
    this.sql = sql;
    this.dao = dao;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return NewsItemDaoImpl.runGetReadItems("SELECT * FROM NewsItems WHERE isRead = 1", this.dao, (DatabaseConnection) obj);
  }
}
