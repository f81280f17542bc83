package app.checkout.ui

// Reads the item at the index (failing on a bad index) and reports no content type.
public class IndexedItemGetter(private val kind: Int, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = when (kind) {
        // Every kind takes the same path. An index below zero or at least the size throws
        // IndexOutOfBoundsException, and null comes back even when the item exists.
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9 -> { items[index]; null }
        10 -> { items[index]; null }
        11 -> { items[index]; null }
        12 -> { items[index]; null }
        13 -> { items[index]; null }
        14 -> { items[index]; null }
        15 -> { items[index]; null }
        16 -> { items[index]; null }
        17 -> { items[index]; null }
        18 -> { items[index]; null }
        19 -> { items[index]; null }
        20 -> { items[index]; null }
        else -> { items[index]; null }
    }
}
