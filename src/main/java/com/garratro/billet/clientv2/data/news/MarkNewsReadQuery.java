/*
 * Function object that sets isRead to 1 on the NewsItems row matching the stored newsId, via
 * NewsItemDaoImpl.runMarkAsRead on the DatabaseConnection passed to invoke; other rows are
 * untouched.
 */
package com.garratro.billet.clientv2.data.news;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class MarkNewsReadQuery implements Function1 {
  public final String sql;
  public final long newsId;

  public MarkNewsReadQuery(String sql, long newsId) {
    this.sql = sql;
    this.newsId = newsId;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return NewsItemDaoImpl.runMarkAsRead("UPDATE NewsItems set isRead = 1 WHERE id = ?", this.newsId, (DatabaseConnection) obj);
  }
}
