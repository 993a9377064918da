/*
 * Converts an IBinder into a WorkAccountService. Null yields null, a local object that already
 * implements the interface is returned as is, and anything else is wrapped in a
 * WorkAccountServiceProxy.
 */
package account.work;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.auth.b0_2;

public abstract class WorkAccountServiceStub extends b0_2 implements WorkAccountService {
  public static WorkAccountService asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.account.IWorkAccountService");
    // A same-process binder returns its local object here, which skips parceling.
    if (queryLocalInterface instanceof WorkAccountService) {
      return (WorkAccountService) queryLocalInterface;
    }
    return new WorkAccountServiceProxy(iBinder);
  }

  protected WorkAccountServiceStub() {
    super(null);
  }
}
