/*
 * Client side of WorkAccountService. Each method takes a parcel from G(), writes its arguments in
 * declared order, and passes it to v0 with its own code: 1 for setSyncEnabled, 2 for getAccount, 3
 * for setAccount.
 */
package account.work;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth.c1_2;

public final class WorkAccountServiceProxy extends com.google.android.gms.internal.auth.a_2 implements WorkAccountService {
  public WorkAccountServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.auth.account.IWorkAccountService");
  }

  @Override
  public final void getAccount(WorkAccountCallback workAccountCallback, String accountType) throws RemoteException {
    Parcel data = G();
    // The callback is written first, then the account type; swapping these changes the parcel
    // layout.
    c1_2.d(data, workAccountCallback);
    data.writeString(accountType);
    v0(2, data);
  }

  @Override
  public final void setAccount(WorkAccountCallback workAccountCallback, Account account) throws RemoteException {
    Parcel data = G();
    c1_2.d(data, workAccountCallback);
    c1_2.c(data, account);
    v0(3, data);
  }

  @Override
  public final void setSyncEnabled(boolean syncEnabled) throws RemoteException {
    Parcel data = G();
      int callbackStatus = c1_2.b;
    // The boolean is sent as an int, 1 for true and 0 for false.
    data.writeInt(syncEnabled ? 1 : 0);
    v0(1, data);
  }
}
