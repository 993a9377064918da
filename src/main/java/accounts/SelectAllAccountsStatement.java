/*
 * A Kotlin Function1 that reads every account row via AccountDaoImpl.queryAllAccounts on the
 * connection it receives.
 */
package accounts;

import kotlin.jvm.functions.Function1;

public final class SelectAllAccountsStatement implements Function1 {
   public final String sql;

   public SelectAllAccountsStatement(String sql) {
      this.sql = sql;
   }

   @Override
   public final Object invoke(Object connection) {
      // The cast to uc.c_2 throws ClassCastException for any other argument type.
      return AccountDaoImpl.queryAllAccounts("SELECT * FROM account", (uc.c_2) connection);
   }
}
