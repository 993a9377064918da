/*
 * Client proxy for the remote service under its fixed descriptor. Each of its four send methods
 * builds a request parcel with the same layout: the request object, then a Bundle, then a
 * CursorUtil written as a strong interface. Each method sends that parcel one-way with its own
 * code, which is 6, 19, 24 or 14. Because every call is one-way, no reply parcel is read, and the
 * remote side receives the passed interface along with the request.
 */
package wallet.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.wallet.objects.CardRequest;
import app.wallet.objects.CreateWalletObjectsRequest;
import app.wallet.objects.PaymentRequest;
import app.wallet.objects.SessionRequest;

public final class WalletServiceProxy extends BaseProxy implements IInterface {
    public WalletServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.wallet.internal.IOwService");
    }

    public final void sendAccountRequest(CreateWalletObjectsRequest createWalletObjectsRequest, Bundle bundle, CursorUtil cursorUtil) throws RemoteException {
        // The parcel already holds the descriptor token, so the arguments follow it.
        Parcel obtainRequestParcel = obtainRequestParcel();
        // The argument order is part of the contract with the remote side for code 6, and the
        // receiver reads the fields in this order.
        AccountDao.writeParcelable(obtainRequestParcel, createWalletObjectsRequest);
        AccountDao.writeParcelable(obtainRequestParcel, bundle);
        // Written as a binder interface so that the remote side gets a handle it can call back.
        AccountDao.writeStrongInterface(obtainRequestParcel, cursorUtil);
        // transactOneway recycles the parcel, so the parcel is not touched after this line.
        transactOneway(6, obtainRequestParcel);
    }

    public final void sendCardRequest(CardRequest cardRequest, Bundle bundle, CursorUtil cursorUtil) throws RemoteException {
        // Same layout as sendAccountRequest; only the request type and the code differ.
        Parcel obtainRequestParcel = obtainRequestParcel();
        AccountDao.writeParcelable(obtainRequestParcel, cardRequest);
        AccountDao.writeParcelable(obtainRequestParcel, bundle);
        AccountDao.writeStrongInterface(obtainRequestParcel, cursorUtil);
        // The code must match the remote method expecting a CardRequest first.
        transactOneway(19, obtainRequestParcel);
    }

    public final void sendPaymentRequest(PaymentRequest paymentRequest, Bundle bundle, CursorUtil cursorUtil) throws RemoteException {
        // Uses the same three-argument layout, here with a PaymentRequest.
        Parcel obtainRequestParcel = obtainRequestParcel();
        AccountDao.writeParcelable(obtainRequestParcel, paymentRequest);
        AccountDao.writeParcelable(obtainRequestParcel, bundle);
        AccountDao.writeStrongInterface(obtainRequestParcel, cursorUtil);
        transactOneway(24, obtainRequestParcel);
    }

    public final void sendSessionRequest(SessionRequest sessionRequest, Bundle bundle, CursorUtil cursorUtil) throws RemoteException {
        // Again the same layout, sent with a SessionRequest under its own code.
        Parcel obtainRequestParcel = obtainRequestParcel();
        AccountDao.writeParcelable(obtainRequestParcel, sessionRequest);
        AccountDao.writeParcelable(obtainRequestParcel, bundle);
        AccountDao.writeStrongInterface(obtainRequestParcel, cursorUtil);
        transactOneway(14, obtainRequestParcel);
    }
}
