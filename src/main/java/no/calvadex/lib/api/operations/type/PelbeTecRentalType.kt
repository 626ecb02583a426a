/*
 * Pairs the PelbeTecRental schema type with a BuilderFactory, so code that asks the companion for
 * a builder gets one bound to the caller's scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PelbeTecRentalType {
  companion object : BuilderFactory<PelbeTecRentalQuery> {
    /**
     * No interfaces listed; newBuilder yields PelbeTecRentalQuery builders under this type name.
     */
    val type: ObjectType = ObjectType.Builder("PelbeTecRental").build()

    /**
     * Each call constructs a new builder.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PelbeTecRentalQuery =
        PelbeTecRentalQuery(customScalarAdapters)
  }
}
