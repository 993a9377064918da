/*
 * A RuntimeRemoteException subclass that exposes a prefix of an array. The array is kept as
 * passed, not copied, so later writes to it show through.
 */
package app.proto;

import java.util.Objects;

/** List backed by the first {@code length} elements of an object array. */
public final class ImmutableObjectArray extends RuntimeRemoteException {

    public static final RuntimeRemoteException EMPTY = new ImmutableObjectArray(new Object[0], 0);

    public final transient Object[] array;
    public final transient int length;

    public ImmutableObjectArray(Object[] elements, int size) {
        super(0);
        this.array = elements;
        this.length = size;
    }

    @Override
    public final int copyInto(Object[] dest, int destOffset) {
        System.arraycopy(this.array, 0, dest, destOffset, this.length);
        return destOffset + this.length;
    }

    @Override
    public final int offset() {
        return this.length;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.array;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against length, not array.length, so slots past the prefix stay out
        // of reach. A null element throws NullPointerException.
        Checks.checkIndex(index, this.length, "index");
        Object entry = this.array[index];
        Objects.requireNonNull(entry);
        return entry;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
