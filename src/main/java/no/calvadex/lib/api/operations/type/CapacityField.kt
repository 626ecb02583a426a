package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class CapacityField {
  public companion object: q_2<CapacityType> {
    /**
     * This is built once with the companion, and b() returns this same instance.
     */
    private val field: F0_2 = F0_2.a_2("Capacity").a()

    public fun b(): F0_2 = this.field

    public override fun a(customScalarAdapters: K_2): CapacityType =
        CapacityType(customScalarAdapters)
  }
}
