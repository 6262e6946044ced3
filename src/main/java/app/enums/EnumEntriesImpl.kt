package app.enums

import java.io.Serializable

/**
 * List of the entries of the enum type [T], read from [entriesProvider] on first use and cached afterwards.
 */
@SinceKotlin("1.8")
internal class EnumEntriesImpl<T : Enum<T>>(val entriesProvider: () -> Array<T>) : AbstractList<T>(), EnumEntriesList<T>, Serializable {
    /**
     * this field being null indicates that entries have not been initialized yet
     */
    @Volatile
    private var cache: Array<T>? = null

    private val entries: Array<T>
        get() = cache ?: entriesProvider().also { cache = it }

    override val size: Int get() = entries.size

    override fun get(index: Int): T {
        // The array is read once, so the bounds check and the access use the same array.
        val entries = entries
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    override fun contains(element: T): Boolean = containsEntry(element)

    private fun containsEntry(element: T): Boolean {
        val first = entries
        // An entry sits at its ordinal, so one slot is checked instead of scanning. === rejects a
        // value that has an in-range ordinal but is not that entry.
        return first.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int = indexOfEntry(element)

    private fun indexOfEntry(element: T): Int {
        val ordinal = element.ordinal
        val first = entries
        if (first.getOrNull(ordinal) !== element) return -1
        return ordinal
    }

    /**
     * Entries are distinct, so the first and last index are the same.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    /**
     * Only the enum class is serialized, not the array or the lambda.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
