/*
 * Base for read-only random-access lists. Every mutator throws UnsupportedOperationException. The
 * queries are built only from the subclass's size() and get(i). create and of return the shared
 * RegularImmutableList.EMPTY for zero length, and copyOf snapshots an ArrayList through toArray
 * and checkElements. contains, iterator and equals route through indexOf and listIterator(int),
 * and subList returns this list, EMPTY or a SubList view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList
extends ImmutableCollection
implements List,
RandomAccess {
    /**
     * One shared iterator over EMPTY at position 0, handed out by listIterator for every empty
     * list.
     */
    public static final IndexedListIterator EMPTY_ITERATOR;

    static {
        EMPTY_ITERATOR = new IndexedListIterator(RegularImmutableList.EMPTY, 0);
    }

    /**
     * Any call with n of 0 gets the same EMPTY instance, whatever the array holds; otherwise the
     * list is a RegularImmutableList built from n and the array.
     */
    public static RegularImmutableList create(int n, Object[] objectArray) {
        if (n == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new RegularImmutableList(n, objectArray);
    }

    /** The shared empty list. */
    public static ImmutableList of() {
        return RegularImmutableList.EMPTY;
    }

    /**
     * toArray gives an array as long as the list, and checkElements runs over it before wrapping;
     * an empty ArrayList yields EMPTY.
     */
    public static ImmutableList copyOf(ArrayList arrayList) {
        Object[] objectArray = arrayList.toArray();
        int n = objectArray.length;
        ContinuationHelper.checkElements(n, objectArray);
        return ImmutableList.create(n, objectArray);
    }

    @Override
    public final void add(int n, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int n, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ImmutableList asImmutableList() {
        return this;
    }

    @Override
    public final boolean contains(Object object) {
        // Since indexOf returns -1 for null, contains(null) is always false.
        return ((List)this).indexOf(object) >= 0;
    }

    @Override
    public int copyIntoArray(Object[] objectArray) {
        int n = ((List)this).size();
        for (int i = 0; i < n; ++i) {
            Object object = ((List)this).get(i);
            objectArray[i] = object;
        }
        return n;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof List) {
            List list = (List)object;
            int n = ((List)this).size();
            if (n == list.size()) {
                if (list instanceof RandomAccess) {
                    for (int i = 0; i < n; ++i) {
                        Object object2 = ((List)this).get(i);
                        Object object3 = list.get(i);
                        if (object2 != object3 && (object2 == null || !object2.equals(object3))) {
                            return false;
                        }
                    }
                    return true;
                }
                IndexedListIterator iterator = this.listIterator(0);
                Iterator otherIterator = list.iterator();
                while (iterator.hasNext()) {
                    if (!otherIterator.hasNext()) {
                        return false;
                    }
                    Object object4 = iterator.next();
                    Object object5 = otherIterator.next();
                    if (object4 != object5 && (object4 == null || !object4.equals(object5))) {
                        return false;
                    }
                }
                // Equal only if the other iterator is exhausted at the same time as this one.
                return !otherIterator.hasNext();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Follows the List hash rule, starting at 1 and folding h = 31 * h + element hash; for a
        // single element a the result is 31 + a.hashCode().
        int n = ((List)this).size();
        int n2 = 1;
        for (int i = 0; i < n; ++i) {
            Object object = ((List)this).get(i);
            n2 = n2 * 31 + object.hashCode();
        }
        return n2;
    }

    @Override
    public final int indexOf(Object object) {
        // A null argument returns -1 without scanning; otherwise the first index whose element
        // equals the argument wins.
        if (object == null) {
            return -1;
        }
        int n = this.size();
        for (int i = 0; i < n; ++i) {
            if (!object.equals(((List)this).get(i))) continue;
            return i;
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return ((List)this).listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        // Scans from size()-1 down to 0; for an empty list the start is -1, so the loop does not
        // run.
        int n = ((List)this).size() + -1;
        for (int i = n; i >= 0; --i) {
            if (!object.equals(((List)this).get(i))) continue;
            return i;
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return ((List)this).listIterator(0);
    }

    @Override
    public final IndexedListIterator listIterator(int n) {
        // n may range from 0 to size() inclusive; an empty list passes only n of 0 and then gets
        // the shared EMPTY_ITERATOR.
        PreconditionUtils.checkPositionIndex(n, ((List)this).size());
        if (((Collection)this).isEmpty()) {
            return EMPTY_ITERATOR;
        }
        return new IndexedListIterator(this, n);
    }

    @Override
    public final Object remove(int n) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object set(int n, Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int n, int n2) {
        PreconditionUtils.checkPositionIndexes(n, n2, this.size());
        // n3 is the slice length. With size 5, subList(0,5) returns this list, subList(2,2)
        // returns EMPTY, and subList(1,3) returns a SubList with offset 1 and length 2.
        int n3 = n2 - n;
        int n4 = ((List)this).size();
        if (n3 == n4) {
            return this;
        }
        if (n3 == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new SubList(this, n, n3);
    }
}
