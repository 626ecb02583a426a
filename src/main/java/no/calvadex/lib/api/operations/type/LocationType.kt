package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class LocationType {
  public companion object : q_2<LocationQuery> {
    public val type: F0_2 = F0_2.a_2("Location").a()

    /**
     * Each call returns a new LocationQuery built on the adapters passed in.
     */
    override fun a(customScalarAdapters: K_2): LocationQuery =
        LocationQuery(customScalarAdapters)
  }
}
