package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * The builder type differs from the result type; build() produces the PelbeTecRental value.
 */
public inline fun BuilderScope.buildPelbeTecRental(block: PelbeTecRentalQuery.() -> Unit): PelbeTecRental {
    val builder = PelbeTecRentalQuery(customScalarAdapters)
    builder.block()
    return builder.build()
}
