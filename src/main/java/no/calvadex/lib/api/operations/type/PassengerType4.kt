package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

/**
 * Schema type "Passenger_v2" and the factory for its builder.
 */
public  class PassengerType4 {
  public companion object : q_2<PassengerV2Builder> {
    /**
     * The schema name is "Passenger_v2", not the class name; lookups by name must use this string.
     */
    public val type: F0_2 = F0_2.a_2("Passenger_v2").a()

    override fun a(customScalarAdapters: K_2): PassengerV2Builder =
        PassengerV2Builder(customScalarAdapters)
  }
}
