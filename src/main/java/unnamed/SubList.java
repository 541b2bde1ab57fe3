/*
 * Read-only window on a parent ImmutableList, where index i maps to parent index offset + i.
 */
package unnamed;

/** View of length elements of an ImmutableList from offset on. */
public final class SubList extends ImmutableList {
    public final ImmutableList parent;
    public final int offset;
    public final int length;

    public SubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        // The index is checked against length, not the parent's size. For example, with offset 2
        // and length 3, index 3 is rejected even though parent index 5 may exist.
        PreconditionUtils.checkElementIndex(index, length);
        return parent.get(index + offset);
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }
}
