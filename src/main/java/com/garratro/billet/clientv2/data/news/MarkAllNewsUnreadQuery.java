/*
 * Function object that sets isRead to 0 on every NewsItems row through
 * NewsItemDaoImpl.runMarkAllUnread on the given DatabaseConnection, returning that call's result.
 */
package com.garratro.billet.clientv2.data.news;

import kotlin.jvm.functions.Function1;

import storage.DatabaseConnection;

public final class MarkAllNewsUnreadQuery implements Function1 {
  public final String sql;

  public MarkAllNewsUnreadQuery(String sql) {
    this.sql = sql;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    return NewsItemDaoImpl.runMarkAllUnread("UPDATE NewsItems set isRead = 0", (DatabaseConnection) obj);
  }
}
