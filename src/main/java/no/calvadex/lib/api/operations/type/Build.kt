package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * Creates a builder with this scope's scalar adapters, applies [block] to it and returns the built map.
 */
inline fun s_2.build(
    block: InitiateChangePhoneNumberProblem.() -> Unit,
): InitiateChangePhoneNumberProblemMap {
    // block must run before b(), or the map would hold none of the values it sets.
    val fieldsMap = InitiateChangePhoneNumberProblem(a())
    fieldsMap.block()
    return fieldsMap.b()
}
