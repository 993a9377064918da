/*
 * A Kotlin Function1 that removes every row of the account table through
 * AccountDaoImpl.executeDeleteAll on the given connection.
 */
package accounts;

import kotlin.jvm.functions.Function1;

public final class DeleteAllAccountsQuery implements Function1 {
   public final String sql;

   public DeleteAllAccountsQuery(String sql) {
      this.sql = sql;
   }

   @Override
   public final Object invoke(Object connection) {
      // The argument must be a uc.c_2, or ClassCastException is thrown.
      return AccountDaoImpl.executeDeleteAll("DELETE FROM account", (uc.c_2) connection);
   }
}
