/*
 * Receives an error through onError, whose exception argument is nullable.
 */
package transport.event;

import androidx.annotation.Nullable;

public interface ErrorCallback {
    void onError(@Nullable Exception exc);
}
