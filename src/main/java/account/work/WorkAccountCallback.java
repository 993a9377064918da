package account.work;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

/**
 * Receives the results of the work account service.
 */
public interface WorkAccountCallback extends IInterface {
    /**
     * The account may be null, so implementations must handle its absence.
     */
    void onAccount(@Nullable Account account) throws RemoteException;

    void onSyncStatus(boolean syncEnabled) throws RemoteException;
}
