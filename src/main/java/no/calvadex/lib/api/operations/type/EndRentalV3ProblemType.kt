package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class EndRentalV3ProblemType {
  public companion object : q_2<EndRentalV3ProblemFields> {
    public val type: F0_2 = F0_2.a_2("EndRentalV3Problem").a()

    /**
     * Each call creates a new fields object bound to the given adapters.
     */
    public override fun a(customScalarAdapters: K_2): EndRentalV3ProblemFields =
        EndRentalV3ProblemFields(customScalarAdapters)
  }
}
