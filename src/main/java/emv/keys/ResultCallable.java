package emv.keys;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import androidx.annotation.Nullable;

/**
 * Extendable callable class which allows to use custom callback handlers if callable execution completed successfully or
 * an error occurred.
 *
 * @param <T> the result type.
 */
public abstract class ResultCallable<T> implements Callable<T> {

    public ResultCallable() {
    }

    /**
     * Called on the main thread with whatever call returned, which may be null. Does nothing
     * unless overridden.
     */
    public void onResult(final @Nullable T result) {
        // stub
    }

    public void onError(final @NonNull Exception e) {
        e.printStackTrace();
    }

    @Override
    public T call() throws Exception {
        return null;
    }

    public ResultCallable(int i) {
    }
}
