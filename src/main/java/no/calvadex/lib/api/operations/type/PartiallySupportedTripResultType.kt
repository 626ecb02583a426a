package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class PartiallySupportedTripResultType {
  companion object : q_2<PartiallySupportedTripResultType2> {
    override fun a(customScalarAdapters: CustomScalarAdapters):
        PartiallySupportedTripResultType2 = PartiallySupportedTripResultType2(customScalarAdapters)

    /**
     * Built once, when the companion is first initialized, and shared by all readers.
     */
    val type: F0_2 = F0_2.a_2("PartiallySupportedTripResult").a()
  }
}
