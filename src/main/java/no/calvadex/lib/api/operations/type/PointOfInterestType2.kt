package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class PointOfInterestType2 {
  companion object : q_2<PointOfInterestFragment> {
    /**
     * Built once with the companion and returned by every getType() call.
     */
    private val TYPE: F0_2 = F0_2.a_2("PointOfInterest_v2").a()

    fun getType(): F0_2 = TYPE

    /**
     * Each call creates a new fragment.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): PointOfInterestFragment =
        PointOfInterestFragment(customScalarAdapters)
  }
}
