/*
 * Binder interface through which a sign-in result is handed back as a SignInResponse.
 */
package signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface SignInCallbacks extends IInterface {
    void onSignInResponse(SignInResponse signInResponse) throws RemoteException;
}
