/*
 * Adapts an ImmutableList to IndexedIterator, passing the list size and start offset up and
 * reading each element by index through get.
 */
package app.location;

public final class ListPartition extends IndexedIterator {
    public final ImmutableList list;

    public ListPartition(ImmutableList list, int offset) {
        super(list.size(), offset);
        this.list = list;
    }

    @Override
    public final Object get(int index) {
        return this.list.get(index);
    }
}
