/*
 * Iterator that yields one value, once.
 */
package app.maps.ipc;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIterator {
    public final Object value;
    public boolean consumed;

    public SingletonIterator(Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (this.consumed) {
            throw new NoSuchElementException();
        } else {
            // The flag is set before returning. After the first next, hasNext is false and a
            // second next throws NoSuchElementException.
            this.consumed = true;
            return this.value;
        }
    }
}
