/*
 * A Kotlin Function1 that deletes the account row whose id equals the stored accountId, using
 * AccountDaoImpl.executeDeleteById.
 */
package accounts;

import kotlin.jvm.functions.Function1;

public final class DeleteAccountByIdQuery implements Function1 {
   public final String sql;
   public final long accountId;

   public DeleteAccountByIdQuery(String sql, long accountId) {
      this.sql = sql;
      this.accountId = accountId;
   }

   @Override
   public final Object invoke(Object connection) {
      // The argument must be a uc.c_2 or the cast throws ClassCastException.
      return AccountDaoImpl.executeDeleteById("DELETE FROM account WHERE id = ?", this.accountId, (uc.c_2) connection);
   }
}
