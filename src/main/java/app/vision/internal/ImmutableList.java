/*
 * Supplies a read-only, random-access List whose every query is built on size() and get(int). The
 * factory methods return one shared empty instance for zero elements and otherwise wrap an array
 * and a count in OtpEvent. All mutators throw UnsupportedOperationException. equals and hashCode
 * follow the java.util.List contract, so an instance equals any list holding the same elements in
 * the same order. Iterators are AccountDao cursors, and sublists are Cap views over this list.
 */
package app.vision.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends BaseList implements List, RandomAccess {
    /**
     * Always 0; it is passed to the superclass constructor and is the first index that indexOf
     * scans.
     */
    public static final int DEFAULT_FLAG;
    public static final ApiModule2 EMPTY_ITERATOR;

    static {
        int i = 0;
        DEFAULT_FLAG = i;
        // A single iterator over the empty list, returned for every empty list instead of
        // allocating a new one.
        EMPTY_ITERATOR = new AccountDao(OtpEvent.EMPTY, i);
    }

    public ImmutableList() {
        super(DEFAULT_FLAG);
    }

    public static ImmutableList fromArray(Object[] objArr, int i) {
        // A count of 0 yields the shared OtpEvent.EMPTY, whatever objArr holds.
        if (i == 0) {
            return OtpEvent.EMPTY;
        }
        return new OtpEvent(objArr, i);
    }

    public static ImmutableList singletonOf(Object obj) {
        Object[] objArr = {obj};
        FareRuleDto.validate(objArr, 1);
        return fromArray(objArr, 1);
    }

    public static ImmutableList of(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9) {
        Object[] objArr = {obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9};
        FareRuleDto.validate(objArr, 9);
        return fromArray(objArr, 9);
    }

    @Override
    public int copyInto(Object[] objArr, int i) {
        // Writes the elements into objArr starting at offset i and returns the next free index.
        // With size 3 and i = 2, slots 2 to 4 are filled and 5 is returned. objArr must have room,
        // or the write throws ArrayIndexOutOfBoundsException.
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }

    @Override // java.util.List
    @Deprecated
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    @Deprecated
    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Collection, java.util.List
    public final boolean contains(@nullness.NullableAnnotation Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.util.Collection, java.util.List
    public final boolean equals(@nullness.NullableAnnotation Object obj) {
        int i;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List list = (List) obj;
        int size = size();
        if (size != list.size()) {
            return false;
        }
        // RandomAccess lists are compared by index; other lists are walked with two iterators.
        if (list instanceof RandomAccess) {
            for (i = 0; i < size; i++) {
                if (!Equivalence.equal(get(i), list.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator listIterator = iterator();
        Iterator it2 = list.iterator();
        while (listIterator.hasNext()) {
            if (!it2.hasNext() || !Equivalence.equal(listIterator.next(), it2.next())) {
                return false;
            }
        }
        // Returns false if the other list still yields elements after this one is exhausted.
        return !it2.hasNext();
    }

    @Override // java.util.Collection, java.util.List
    public final int hashCode() {
        int size = size();
        int i = 1;
        for (int i2 = 0; i2 < size; i2++) {
            // Elements are expected to be non-null. For the list ["a"] the result is 31 * 1 + 97 =
            // 128.
            i = (i * 31) + get(i2).hashCode();
        }
        return i;
    }

    @Override // java.util.List
    public final int indexOf(@nullness.NullableAnnotation Object obj) {
        // null is never found, so contains(null) is also false.
        if (obj == null) {
            return -1;
        }
        int size = size();
        for (int i = DEFAULT_FLAG; i < size; i++) {
            if (obj.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override // java.lang.Iterable, java.util.Collection, java.util.List
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final int lastIndexOf(@nullness.NullableAnnotation Object obj) {
        if (obj == null) {
            return -1;
        }
        // Scans backwards, so for [x, y, x] the result for x is 2, not 0.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return -1;
    }

    @Override // java.util.List
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override // java.util.List
    public final ApiModule2 listIterator(int i) {
        // The start index is validated against size() before the empty check, so even an empty
        // list rejects an out-of-range index.
        Preconditions.checkIndex(i, size(), "index");
        if (isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new AccountDao(this, i);
    }

    @Override // java.util.List
    @Deprecated
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    @Deprecated
    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public ImmutableList subList(int i, int i2) {
        Preconditions.checkRange(i, i2, size());
        int i3 = i2 - i;
        // A range covering the whole list returns this list, and an empty range returns the shared
        // empty list. For size 6, subList(1, 4) gives a Cap view that starts at 1 with length 3.
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return OtpEvent.EMPTY;
        }
        return new Cap(this, i, i3);
    }

    @Override
    public final OtpUiState cursor() {
        return listIterator(0);
    }

    /**
     * The argument is ignored; the superclass always receives 0.
     */
    public ImmutableList(int i) {
        super(0);
    }
}
