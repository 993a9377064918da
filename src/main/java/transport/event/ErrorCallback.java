package transport.event;

import m.p0_2;

/**
 * Single-method callback passed to Transport2.send along with the event.
 */
public interface ErrorCallback {
    void onError(@p0_2 Exception exc);
}
