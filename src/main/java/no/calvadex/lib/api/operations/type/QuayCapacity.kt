package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

internal class QuayCapacity {
  companion object : q_2<QuayCapacityBuilder> {
    val definition: F0_2 = F0_2.a_2("QuayCapacity").a()

    /**
     * Each call makes a new builder; none is shared between calls.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): QuayCapacityBuilder = QuayCapacityBuilder(customScalarAdapters)
  }
}
