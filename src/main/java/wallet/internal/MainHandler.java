/*
 * Handler subclass that can be bound to a given looper and stores the main looper in a field on
 * each instance.
 */
package wallet.internal;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {
    public final Looper mainLooper = Looper.getMainLooper();

    public MainHandler() {}

    public MainHandler(Looper looper) {
        super(looper);
    }
}
