package app.enums

/**
 * Creates an immutable list-like object which represents an enum entries list.
 * Implementation is backed with the lambda, that returns enum entries.
 * Provides functions based on ordinals, and also containing/indexOf functions.
 */
@SinceKotlin("1.8")
internal fun <E : Enum<E>> createEntries(entriesProvider: () -> Array<E>): EnumEntriesList<E> = EnumEntriesImpl(entriesProvider)

/**
 * Creates an enum entries list backed by the given [entries] array.
 */
@SinceKotlin("1.8")
internal fun <E : Enum<E>> entriesOf(entries: Array<E>): EnumEntriesList<E> {
    // The provider returns the caller's array itself, so the list shares that array and does not
    // copy it.
    val list = EnumEntriesImpl { entries }
    // reads the entries once so that they are cached
    list.size
    return list
}
