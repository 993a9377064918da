/*
 * Base Callable whose call returns null, whose onSuccess does nothing and whose onError prints the
 * stack trace; subclasses override only the parts they need.
 */
package logging2;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import androidx.annotation.Nullable;

public abstract class ResultCallback<T>
        implements Callable<T> {
    public ResultCallback() {
    }

    public ResultCallback(int i) {
    }

    @Override
    public T call() throws Exception {
        return null;
    }

    public void onSuccess(@Nullable T result) {
    }

    public void onError(@NonNull Exception e) {
        e.printStackTrace();
    }
}
