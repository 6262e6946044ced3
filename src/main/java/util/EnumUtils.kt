package util

object EnumUtils {

    /** The constant of [enumClass] at [ordinal]. */
    fun <E : Enum<E>> valueOf(enumClass: Class<E>, ordinal: Int): E = enumClass.enumConstants[ordinal]
}
