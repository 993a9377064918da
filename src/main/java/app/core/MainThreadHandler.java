/*
 * An Android Handler subclass whose three constructors pass their arguments on to Handler and also
 * store the process's main Looper. mainLooper can therefore differ from the looper the handler
 * itself runs on.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler that also keeps a reference to the main looper.
 */
public class MainThreadHandler extends Handler {
    public final Looper mainLooper;

    public MainThreadHandler() {
        super();
        mainLooper = Looper.getMainLooper();
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
        mainLooper = Looper.getMainLooper();
    }

    public MainThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
        mainLooper = Looper.getMainLooper();
    }

}
