/*
 * Walks a ListBuilder both ways from a given start position, reading and writing through the
 * list's own calls. Each move or edit first compares ListBuilder.c(list) with a snapshot taken at
 * construction and throws ConcurrentModificationException if they differ. add and remove take a
 * new snapshot after their own change, so the iterator stays usable after them.
 */
package app.collections.serialization

import kotlin.collections.builders.ListBuilder

internal class ListBuilderIterator<E> constructor(
    private val list: ListBuilder<E>,
    index: Int
) : MutableListIterator<E> {

    private var index: Int = 0
    /**
     * Holds the slot last returned by next or previous. It is -1 after add or remove, so remove
     * and set need a fresh move first.
     */
    private var lastIndex: Int = -1
    private var expectedModCount = ListBuilder.c(list)

    init {
        this.index = index
    }

    private fun checkForComodification() {
        if (ListBuilder.c(list) != expectedModCount) throw ConcurrentModificationException()
    }

    override fun add(element: E) {
        checkForComodification()
        // Inserts at the cursor and steps past the new element, so next still returns the element
        // that was at the cursor and previous returns the new one.
        list.add(index++, element)
        lastIndex = -1
        expectedModCount = ListBuilder.c(list)
    }

    override fun hasNext(): Boolean = index < list.S

    override fun hasPrevious(): Boolean = index > 0

    override fun next(): E {
        checkForComodification()
        if (index >= list.S) throw NoSuchElementException()
        lastIndex = index++
        return list.R[lastIndex]
    }

    override fun nextIndex(): Int = index

    override fun previous(): E {
        checkForComodification()
        if (index <= 0) throw NoSuchElementException()
        lastIndex = --index
        return list.R[lastIndex]
    }

    override fun previousIndex(): Int = index - 1

    override fun remove() {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException("Call next() or previous() before removing element from the iterator.")
        list.b(lastIndex)
        index = lastIndex
        lastIndex = -1
        expectedModCount = ListBuilder.c(list)
    }

    override fun set(element: E) {
        checkForComodification()
        if (lastIndex == -1) throw IllegalStateException("Call next() or previous() before replacing element from the iterator.")
        list[lastIndex] = element
    }
}
