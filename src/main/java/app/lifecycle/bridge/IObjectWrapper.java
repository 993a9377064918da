/*
 * Binder interface for passing opaque objects between processes. Its Stub's asInterface resolves
 * an IBinder either to the local object or to an ObjectWrapperProxy.
 */
package app.lifecycle.bridge;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import ipc.BinderStub;

public interface IObjectWrapper extends IInterface {
    static abstract class Stub extends BinderStub implements IObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @NonNull
        public static IObjectWrapper asInterface(@NonNull IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
                // Resolves the same way as IFragmentWrapper: local when queryLocalInterface finds
                // an IObjectWrapper, proxied otherwise.
                return iInterface instanceof IObjectWrapper ? (IObjectWrapper)iInterface : new ObjectWrapperProxy(binder);
            }
        }
    }
}
