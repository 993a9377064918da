/*
 * Dispatches incoming binder transactions by code. Code 1 reads an Account from the parcel and
 * calls onAccount. Code 2 reads an int and calls onSyncStatus. Any other code returns false, and
 * subclasses supply both callback methods.
 */
package account.work;

import android.accounts.Account;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.auth.b0_2;
import com.google.android.gms.internal.auth.c1_2;

/**
 * Dispatches incoming binder transactions to the {@link WorkAccountCallback} methods.
 */
public abstract class WorkAccountCallbackStub extends b0_2 implements WorkAccountCallback {
    public WorkAccountCallbackStub() {
        super("com.google.android.gms.auth.account.IWorkAccountCallback");
    }

    @Override
    public final boolean G(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean z = false;
        if (code != 1) {
            if (code != 2) {
                // Unknown codes return false without reading the parcel.
                return false;
            }
            int callbackStatus = c1_2.b;
            int status = data.readInt();
            c1_2.b(data);
            // Any nonzero int counts as enabled, so 1 and 5 both give true and only 0 gives false.
            if (status != 0) {
                z = true;
            }
            onSyncStatus(z);
        } else {
            Account account = (Account) c1_2.a(data, Account.CREATOR);
            c1_2.b(data);
            onAccount(account);
        }
        return true;
    }
}
