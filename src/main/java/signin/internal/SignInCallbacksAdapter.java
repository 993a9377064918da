/*
 * Concrete SignInCallbacksStub whose onSignInResponse does nothing; subclasses override it to act
 * on the response the stub decodes.
 */
package signin.internal;

import android.os.RemoteException;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
    @Override
    public void onSignInResponse(SignInResponse signInResponse) throws RemoteException {
    }

    public SignInCallbacksAdapter() {
    }

    public SignInCallbacksAdapter(int i) {
    }
}
