package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

/**
* Trip plan results
*
*/
public class TripPlanResult {
  public companion object : q_2<TripPlanResultFragment> {
    /**
     * The literal carries a _v2 suffix the class name lacks, so match on the literal.
     */
    public val type: F0_2 = F0_2.a_2("TripPlanResult_v2").a()

    public override fun a(customScalarAdapters: K_2): TripPlanResultFragment = TripPlanResultFragment(customScalarAdapters)
  }
}
