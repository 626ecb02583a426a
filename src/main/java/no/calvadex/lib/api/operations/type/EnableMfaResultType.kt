package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.T0_2
import com.apollographql.apollo.api.q_2

public class EnableMfaResultType {
  public companion object : q_2<DeliveryFragment> {
    /**
     * Unlike the single-name types nearby, this one also lists two related entries in an array.
     */
    public val type: T0_2 = T0_2("EnableMfaResult",
        arrayOf(EnableMfaType.type, EnableMfaProblemQuery.operation))

    public override fun a(customScalarAdapters: K_2): DeliveryFragment =
        DeliveryFragment(customScalarAdapters)
  }
}
