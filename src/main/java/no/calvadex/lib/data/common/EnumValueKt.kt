package no.calvadex.lib.data.common

/**
 * Returns the enum constant of type [T] with the specified [name],
 * performing a case-insensitive comparison, or the provided [default] if no such constant is found.
 *
 * @param name The name of the enum constant, case is ignored.
 * @param default The default enum constant to return if no match is found.
 * @return The case insensitive enum constant if found, or the [default] if not found.
 */
inline fun <reified T : Enum<*>> enumValueOrDefault(name: String, default: T): T {
    return findEnumValue<T>(name) ?: default
}

/**
 * Finds the enum constant of type [T] with the specified [name],
 * performing a case-insensitive comparison, or null if no such constant is found.
 *
 * @param name The name of the enum constant, case is ignored.
 * @return The case insensitive enum constant if found, or null if not found.
 */
inline fun <reified T : Enum<*>> findEnumValue(name: String): T? {
    // lowercase() is locale-independent. If two constants differ only in case, the first one
    // declared wins.
    return T::class.java.enumConstants?.firstOrNull {
        it.name.lowercase() == name.lowercase()
    }
}
