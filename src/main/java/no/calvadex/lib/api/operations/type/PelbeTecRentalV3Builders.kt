package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderScope

/**
 * Builds a [PelbeTecRentalV3] with the custom scalar adapters of this scope.
 */
inline fun BuilderScope.pelbeTecRental(block: PelbeTecRentalV3Data.() -> Unit): PelbeTecRentalV3 =
    PelbeTecRentalV3Data(customScalarAdapters).apply(block).build()
