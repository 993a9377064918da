/*
 * Declares the work account service's three remote calls. setAccount and getAccount each take a
 * WorkAccountCallback, and setSyncEnabled takes none.
 */
package account.work;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the work account service.
 */
public interface WorkAccountService extends IInterface {
    void setSyncEnabled(boolean syncEnabled) throws RemoteException;

    void setAccount(WorkAccountCallback workAccountCallback, Account account) throws RemoteException;

    void getAccount(WorkAccountCallback workAccountCallback, String accountType) throws RemoteException;
}
