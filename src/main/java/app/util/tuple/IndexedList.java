package app.util.tuple;

import java.util.ArrayList;

/**
 * A copied list of items with an index; equality and hash use the items only.
 **/
public final class IndexedList {
    public final int index;
    public final ArrayList items;

    public IndexedList(int index, ArrayList items) {
        // Copied, so later changes to the caller's list do not reach this one.
        this.items = new ArrayList(items);
        this.index = index;
    }

    // region Public
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IndexedList)) return false;
        IndexedList that = (IndexedList) other;
        // index is ignored: the same items with a different index are equal.
        return this.items.equals(that.items);
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public String toString() {
        return "{ " + items + " }";
    }
    //endregion
}
