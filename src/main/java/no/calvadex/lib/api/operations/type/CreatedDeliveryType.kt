package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class CreatedDeliveryType {
  companion object Factory : q_2<CreatedDeliveryBuilder> {
    val type: F0_2 = F0_2.a_2("CreatedDelivery").a()

    /**
     * Each call creates a new CreatedDeliveryBuilder tied to the adapters passed in.
     */
    override fun a(customScalarAdapters: K_2): CreatedDeliveryBuilder =
        CreatedDeliveryBuilder(customScalarAdapters)
  }
}
