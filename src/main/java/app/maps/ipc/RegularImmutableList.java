/*
 * Immutable list over an array whose first length slots are its elements, with one shared empty
 * instance.
 */
package app.maps.ipc;

import java.util.Objects;

public final class RegularImmutableList extends ImmutableList {
    /**
     * The shared empty list, built once in the static initializer over a zero-length array.
     */
    public static final ImmutableList EMPTY;
    public final transient Object[] elements;
    public final transient int length;

    public RegularImmutableList(Object[] elements, int length) {
        super(0);
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        // Indices run 0..length-1. The array may be longer, and get and copyInto never read slots
        // past length.
        Preconditions.checkElementIndex(index, this.length, "index");
        Object element = this.elements[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int copyInto(Object[] destination, int offset) {
        // Copies exactly length elements and returns the next free slot. For example, 3 elements
        // at offset 2 fill slots 2..4 and return 5.
        System.arraycopy(this.elements, 0, destination, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final Object[] getArray() {
        // Returns the backing array itself, not a copy, so writing to it would change this list.
        return this.elements;
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    static {
        EMPTY = new RegularImmutableList(new Object[0], 0);
    }
}
