package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.q_2

class PelbeTecStationType {
  public companion object : q_2<PelbeTecStationQuery> {
    val type: ObjectType = ObjectType.Builder("PelbeTecStation").build()

    /**
     * Each call returns a new PelbeTecStationQuery bound to the given adapters.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): PelbeTecStationQuery = PelbeTecStationQuery(customScalarAdapters)
  }
}
