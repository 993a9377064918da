package util.future;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.futures.AbstractFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A {@link ListenableFuture} whose result may be set by a {@link #set(Object)},
 * {@link #setException(Throwable)}, or {@link #setFuture(ListenableFuture)}
 * call.
 *
 * @param <V> The result type returned by this Future's {@code get} method
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SettableFuture<V> extends AbstractFuture<V> {
    /**
     * The no-argument constructor builds an empty future, as create() does.
     */
    public SettableFuture() { }

    /**
     * Creates a new {@code SettableFuture} in the default state.
     */
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<V>();
    }

    @Override
    public boolean set(@Nullable V value) {
        // Delegates to AbstractFuture and returns its result unchanged; a null value is accepted
        // here.
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }

    /**
     * The argument is ignored; the result matches the no-argument constructor.
     */
    public SettableFuture(int i) { }
}
