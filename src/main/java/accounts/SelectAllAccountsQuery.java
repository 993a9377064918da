/*
 * A Kotlin Function1 that reads every account row via AccountDaoImpl.queryAllAccountsSnapshot on
 * the connection it receives.
 */
package accounts;

import kotlin.jvm.functions.Function1;

public final class SelectAllAccountsQuery implements Function1 {
   public final String sql;

   public SelectAllAccountsQuery(String sql) {
      this.sql = sql;
   }

   @Override
   public final Object invoke(Object connection) {
      // The cast to uc.c_2 throws ClassCastException for any other argument type.
      return AccountDaoImpl.queryAllAccountsSnapshot("SELECT * FROM account", (uc.c_2) connection);
   }
}
