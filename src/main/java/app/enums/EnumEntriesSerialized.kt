package app.enums

import java.io.Serializable

/**
 * Serialized form of an enum entries list: only the enum class is stored.
 *
 * @param E the enum class type.
 * @param entries the enum entries to be serialized.
 */
internal class EnumEntriesSerialized<E : Enum<E>>(entries: Array<E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    private val entryClass: Class<E> = entries::class.java.componentType as Class<E>

    companion object {
        private const val serialVersionUID: Long = 0
    }

    /**
     * The list is rebuilt from the enum class's constants when it is read back.
     */
    private fun readResolve(): Any = entriesOf(entryClass.enumConstants)
}
