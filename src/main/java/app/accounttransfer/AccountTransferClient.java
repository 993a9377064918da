/*
 * Exposes account-transfer operations as Task-returning methods on a Play services API client
 * registered under the name "AccountTransfer.ACCOUNT_TRANSFER_API". Each public method checks its
 * arguments with Preconditions.checkNotNull, wraps them in a call object whose first argument is
 * 1, and hands that call with its own numeric code to r0 or x0. Methods that return data go
 * through r0, and those that return Void go through x0. The static key, builder and API object are
 * created once, when the class loads, and both constructors share them.
 */
package app.accounttransfer;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import app.annotation.Nullable2;
import app.signin.Preconditions;

/** App client to interface with the account transfer service. */
public class AccountTransferClient extends com.google.android.gms.common.api.m_2<ActionFlags> {

  public static final int DEFAULT_VALUE = 0;

  /**
   * Java runs static initializers in textual order, so clientKey and clientBuilder must stay above
   * accountTransferApi, or it would be built with nulls.
   */
  public static final com.google.android.gms.common.api.a_2.g_2 clientKey =
          new com.google.android.gms.common.api.a_2.g_2<>(0);

  public static final com.google.android.gms.common.api.a_2.a_3 clientBuilder = new StationDto(0);

  public static final com.google.android.gms.common.api.a_2 accountTransferApi =
          new com.google.android.gms.common.api.a_2<>("AccountTransfer.ACCOUNT_TRANSFER_API", clientBuilder, clientKey);

  public AccountTransferClient(@NonNull Activity activity, @Nullable2 ActionFlags options) {
    // The activity is passed both as the context and as the second argument, while the Context
    // constructor below passes null there.
    super(activity, activity, accountTransferApi, ActionFlags.DEFAULT_OPTIONS, buildSettings());
  }

  public AccountTransferClient(@NonNull Context context, @Nullable2 ActionFlags options) {
    super(context, null, accountTransferApi, ActionFlags.DEFAULT_OPTIONS, buildSettings());
  }

  @NonNull
  public Task<Cap> getAccountInfo(
          @NonNull String accountName) {
    Preconditions.checkNotNull(accountName);

    com.google.android.gms.internal.auth.r_2 call =
            new com.google.android.gms.internal.auth.r_2(1, accountName);

    // Each method uses a distinct code from 1606 to 1610, so reusing one would make two operations
    // indistinguishable.
    return r0(new OtpEvent(this, 1608, call));
  }

  @NonNull
  public Task<Void> setAccountState(
          @NonNull String accountName, int accountState) {
    Preconditions.checkNotNull(accountName);

    com.google.android.gms.internal.auth.w_2 call =
            new com.google.android.gms.internal.auth.w_2(1, accountName, accountState);

    return x0(new QrUiState(this, 1610, call));
  }

  @NonNull
  public Task<byte[]> getAccountData(
          @NonNull String accountName) {
    Preconditions.checkNotNull(accountName);

    com.google.android.gms.internal.auth.y_2 call =
            new com.google.android.gms.internal.auth.y_2(1, accountName);

    return r0(new NewsEntity(this, 1607, call));
  }

  @NonNull
  public Task<Void> setAccountData(
          @NonNull String accountName, @NonNull byte[] data) {
    Preconditions.checkNotNull(accountName);

    Preconditions.checkNotNull(data);

    com.google.android.gms.internal.auth.a0_2 call =
            new com.google.android.gms.internal.auth.a0_2(1, accountName, data);

    return x0(new FareDto(this, 1606, call));
  }

  @NonNull
  public Task<Void> sendPendingIntent(
          @NonNull String accountName, @NonNull PendingIntent pendingIntent) {
    Preconditions.checkNotNull(accountName);

    Preconditions.checkNotNull(pendingIntent);

    com.google.android.gms.internal.auth.d0_2 call =
            new com.google.android.gms.internal.auth.d0_2(1, accountName, pendingIntent);

    return x0(new ApiModule(this, 1609, call));
  }

  /**
   * A new settings object is built for each client instance, through builder calls c and then a.
   */
  private static com.google.android.gms.common.api.m_2
          .a_2 buildSettings() {
    com.google.android.gms.common.api.m_2.a_2.a_3 settingsBuilder =
            new com.google.android.gms.common.api.m_2.a_2.a_3(0);
    settingsBuilder.c(new com.google.android.gms.common.api.internal.b_2(0));
    return settingsBuilder.a();
  }
}
