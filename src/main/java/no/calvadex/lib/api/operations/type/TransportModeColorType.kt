package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class TransportModeColorType {
  companion object : q_2<TransportModeColorBuilder> {
    val type: F0_2 = F0_2.a_2("TransportModeColor").a()

    /**
     * Each call constructs a new builder with the given adapters, and nothing is cached.
     */
    override fun a(customScalarAdapters: K_2): TransportModeColorBuilder =
        TransportModeColorBuilder(customScalarAdapters)
  }
}
