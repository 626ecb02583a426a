package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

public class DisableMfaOperation() {
  public companion object DisableMfaAdapter : q_2<DisableMfaQuery> {
    /**
     * Built once when the companion object initialises, then shared by every caller.
     */
    public val disableMfaOperation: F0_2 = F0_2.a_2("DisableMfa").a()

    /**
     * Each call returns a new DisableMfaQuery bound to the given adapters.
     */
    public override fun a(customScalarAdapters: CustomScalarAdapters): DisableMfaQuery =
        DisableMfaQuery(customScalarAdapters)
  }
}
