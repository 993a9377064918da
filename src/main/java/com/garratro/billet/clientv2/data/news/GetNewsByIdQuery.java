/*
 * Function object that fetches NewsItems rows with a given id: invoke supplies the stored newsId
 * for the statement's placeholder, plus the DAO and the received DatabaseConnection, to
 * NewsItemDaoImpl.runGetItemById.
 */
package com.garratro.billet.clientv2.data.news;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class GetNewsByIdQuery implements Function1 {
  public final String sql;
  public final long newsId;
  public final NewsItemDaoImpl dao;

  public GetNewsByIdQuery(String sql, long newsId, NewsItemDaoImpl dao) {
    this.sql = sql;
    this.newsId = newsId;
    this.dao = dao;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return NewsItemDaoImpl.runGetItemById("SELECT * FROM NewsItems WHERE id = ?", this.newsId, this.dao, (DatabaseConnection) obj);
  }
}
