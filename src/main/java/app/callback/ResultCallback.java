/*
 * Single-method callback, limited to the library group, that receives a non-null report string
 * together with ForegroundInfo.
 */
package app.callback;

import androidx.annotation.NonNull;

import androidx.annotation.RestrictTo;

import work.core.ForegroundInfo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface ResultCallback {
    void deliver(@NonNull String report, @NonNull ForegroundInfo info);
}
