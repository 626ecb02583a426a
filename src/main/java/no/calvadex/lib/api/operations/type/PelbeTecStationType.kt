/*
 * Pairs the PelbeTecStation object type with a factory for PelbeTecStationQuery builders; the
 * companion object itself is the BuilderFactory, so callers need no instance.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class PelbeTecStationType {
  public companion object : BuilderFactory<PelbeTecStationQuery> {
    /**
     * Built once when the companion is initialized and then shared.
     */
    val type: ObjectType = ObjectType.Builder("PelbeTecStation").build()

    /**
     * Each call returns a new PelbeTecStationQuery bound to the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PelbeTecStationQuery = PelbeTecStationQuery(customScalarAdapters)
  }
}
