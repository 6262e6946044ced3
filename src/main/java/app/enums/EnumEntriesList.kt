package app.enums

/**
 * A read-only list of the entries of the enum type [E].
 */
@SinceKotlin("1.8")
interface EnumEntriesList<E : Enum<E>> : List<E> {

}
