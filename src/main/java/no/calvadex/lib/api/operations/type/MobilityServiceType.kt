package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class MobilityServiceType {
  companion object : q_2<MobilityServiceBuilder> {
    val mobilityServiceType: F0_2 = F0_2.a_2("MobilityService").a()

    /**
     * A fresh builder is created per call, with nothing carried over between builds.
     */
    override fun a(customScalarAdapters: K_2) = MobilityServiceBuilder(customScalarAdapters)
  }
}
