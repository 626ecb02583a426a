package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class VehiclePricingPerKmType {
  companion object : q_2<VehiclePricingPerKmBuilder> {
    /**
     * Unlike ProductHistoryTicketType, no further types are listed here.
     */
    val type: F0_2 =
      F0_2
        .a_2("VehiclePricingPerKm")
        .a()

    /**
     * Every call returns a new builder bound to the given adapters.
     */
    override fun a(customScalarAdapters: K_2): VehiclePricingPerKmBuilder {
      return VehiclePricingPerKmBuilder(
        customScalarAdapters = customScalarAdapters,
      )
    }
  }
}
