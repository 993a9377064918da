/*
 * Function object that reads every NewsItems row: invoke casts its argument to DatabaseConnection
 * and returns NewsItemDaoImpl.runGetAll for that connection and the held DAO.
 */
package com.garratro.billet.clientv2.data.news;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class GetAllNewsListQuery implements Function1 {
  public final String sql;
  public final NewsItemDaoImpl dao;

  public GetAllNewsListQuery(String sql, NewsItemDaoImpl dao) {
    this.sql = sql;
    this.dao = dao;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return NewsItemDaoImpl.runGetAll("SELECT * FROM NewsItems", this.dao, (DatabaseConnection) obj);
  }
}
