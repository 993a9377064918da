/*
 * Wraps a Status for account-transfer failures; both constructors only forward the status, and the
 * second ignores its int.
 */
package app.accounttransfer;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class AccountTransferException extends com.google.android.gms.common.api.b_2 {


  public AccountTransferException(@NonNull Status status) {
    super(status);
  }

  public AccountTransferException(Status status, int ignored) {
    super(status);
  }
}
