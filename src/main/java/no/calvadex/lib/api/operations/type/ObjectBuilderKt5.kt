package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.s_2

/**
 * block runs fully before build(), so every property must be set inside it.
 */
inline fun s_2.buildObject(block: UpdateTripResultBuilder.() -> Unit): BuiltObject {
    val __builder = UpdateTripResultBuilder(a())
    __builder.block()
    return __builder.build()
}
