/*
 * Receives incoming Binder transactions for the callbacks interface named in the constructor and
 * turns their parcels into typed objects. dispatchTransaction decodes the arguments for codes 3,
 * 4, 6, 7, 8 and 9 in the order the sender wrote them. It checks that no data is left over. For
 * code 8 it forwards the SignInResponse to onSignInResponse, which subclasses such as
 * SignInCallbacksAdapter implement.
 */
package signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import common.ConnectionResult;

import binder.StubBase;
import binder.ParcelHelper;

public abstract class SignInCallbacksStub extends StubBase implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only the sign-in response is dispatched; the other callbacks are read and ignored.
    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 3: {
                ConnectionResult connectionResult = (ConnectionResult) ParcelHelper.createParcelable(parcel, ConnectionResult.CREATOR);
                // Both parcelables come from the same parcel in sequence, so ConnectionResult must
                // be read before AuthAccountResult, matching the sender's write order.
                AuthAccountResult authAccountResult = (AuthAccountResult) ParcelHelper.createParcelable(parcel, AuthAccountResult.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 4: {
                Status status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 6: {
                Status status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 7: {
                Status status = (Status) ParcelHelper.createParcelable(parcel, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelHelper.createParcelable(parcel, GoogleSignInAccount.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            case 8: {
                SignInResponse signInResponse = (SignInResponse) ParcelHelper.createParcelable(parcel, SignInResponse.CREATOR);
                // Reading and the trailing-data check both finish before onSignInResponse is
                // called, so the callback receives a fully decoded SignInResponse.
                ParcelHelper.enforceNoDataAvail(parcel);
                onSignInResponse(signInResponse);
                break;
            }
            case 9: {
                RecordConsentResponse recordConsentResponse = (RecordConsentResponse) ParcelHelper.createParcelable(parcel, RecordConsentResponse.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            }
            default:
                // An unknown code returns false without writing any reply.
                return false;
        }
        // Every handled code, including those whose decoded values are discarded, ends with a
        // no-exception reply and a true result.
        reply.writeNoException();
        return true;
    }
}
