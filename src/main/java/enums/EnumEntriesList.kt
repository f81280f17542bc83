/*
 * Wraps an enum's constants array as a read-only list that also implements EnumEntries, using each
 * constant's ordinal to answer membership and position lookups without scanning. Serialization
 * writes a proxy holding the array in place of the list itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package enums

import java.io.Serializable
import kotlin.enums.EnumEntries
import kotlin.enums.EnumEntriesSerializationProxy

class EnumEntriesList<E : Enum<E>>(val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size

    override fun get(index: Int): E {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        // Only the slot at the constant's ordinal is checked, by identity, so a constant not
        // stored there, or an ordinal past the end, gives false.
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    // Serializes the entries through a proxy instead of this list
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)
}
