package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Creates a builder with this scope's scalar adapters, applies [block] to it and returns the built map.
 */
inline fun BuilderScope.build(
    block: InitiateChangePhoneNumberProblem.() -> Unit,
): InitiateChangePhoneNumberProblemMap {
    // block must run before build(), or the map would hold none of the values it sets.
    val fieldsMap = InitiateChangePhoneNumberProblem(customScalarAdapters)
    fieldsMap.block()
    return fieldsMap.build()
}
