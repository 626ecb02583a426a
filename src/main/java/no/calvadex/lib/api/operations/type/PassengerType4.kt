/*
 * Pairs the schema object type named Passenger_v2 with a companion factory that makes a
 * PassengerV2Builder carrying the caller's custom scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

/**
 * Schema type "Passenger_v2" and the factory for its builder.
 */
public  class PassengerType4 {
  public companion object : BuilderFactory<PassengerV2Builder> {
    public val type: ObjectType = ObjectType.Builder("Passenger_v2").build()

    /**
     * Each call returns a new builder, so callers never share one.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PassengerV2Builder =
        PassengerV2Builder(customScalarAdapters)
  }
}
