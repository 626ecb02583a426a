package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class StopPlaceV3Type {
  companion object : q_2<StopPlaceV3Builder> {
    /**
     * Each call returns a new StopPlaceV3Builder using the given adapters.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): StopPlaceV3Builder =
        StopPlaceV3Builder(customScalarAdapters)

    val type: F0_2 = F0_2.a_2("StopPlace_v3").a()
  }
}
