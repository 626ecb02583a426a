package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class DestinationOutputType {
  companion object Factory : q_2<DestinationOutputType2> {
    val type: F0_2 = F0_2.a_2("DestinationOutput").a()

    /**
     * Returns DestinationOutputType2, not DestinationOutputType. Each call creates a new instance.
     */
    override fun a(customScalarAdapters: K_2): DestinationOutputType2 =
        DestinationOutputType2(customScalarAdapters)
  }
}
