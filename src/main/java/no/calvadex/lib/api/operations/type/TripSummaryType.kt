package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public  class TripSummaryType {
  public companion object : q_2<TripSummaryFragment> {
    /**
     * Schema name is "TripSummary"; a() returns a new TripSummaryFragment on every call.
     */
    public val type: F0_2 = F0_2.a_2("TripSummary").a()

    override fun a(customScalarAdapters: K_2): TripSummaryFragment =
        TripSummaryFragment(customScalarAdapters)
  }
}
