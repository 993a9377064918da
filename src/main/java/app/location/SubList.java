/*
 * Read-only window of size elements starting at offset in a backing ImmutableList. Reads map view
 * indices onto backing indices, and the backing array is exposed with start and end shifted by
 * offset, so array-based copies see only the window. isPartialView is true because the view shares
 * its storage with the backing list.
 */
package app.location;

import javax.annotation.CheckForNull;

public final class SubList extends ImmutableList {
    public final transient int offset;
    public final transient int size;
    public final ImmutableList list;

    public SubList(ImmutableList list, int offset, int size) {
        super(0);
        this.list = list;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        // With offset 2 and size 3, get(0) reads backing index 2 and get(2) reads index 4, while
        // get(3) fails the bounds check.
        Bounds.checkElementIndex(index, this.size, "index");
        return this.list.get(index + this.offset);
    }

    @Override
    public final int internalArrayStart() {
        return this.list.internalArrayStart() + this.offset;
    }

    @Override
    public final int internalArrayEnd() {
        // The end is exclusive: with backing start 0, offset 2 and size 3, this gives 5.
        return this.list.internalArrayStart() + this.offset + this.size;
    }

    @Override
    @CheckForNull
    public final Object[] internalArray() {
        return this.list.internalArray();
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // Validate bounds before transforming
        Bounds.checkPositionIndexes(fromIndex, toIndex, size);

        // Nested views map straight onto the backing list instead of stacking: subList(1, 3) on a
        // view at offset 2 asks the backing list for 3 to 5.
        return this.list.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final int size() {
        return this.size;
    }
}
