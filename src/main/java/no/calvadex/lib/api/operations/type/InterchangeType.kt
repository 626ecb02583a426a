package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class InterchangeType {
  companion object Factory : q_2<InterchangeType2> {
    val type: F0_2 = F0_2.a_2("Interchange").a()

    /**
     * Each call builds a new InterchangeType2 with the given adapters.
     */
    override fun a(customScalarAdapters: K_2): InterchangeType2 = InterchangeType2(customScalarAdapters)
  }
}
