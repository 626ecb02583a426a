package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class PriceWithVatInfoAndNetType {
  public companion object : q_2<PriceWithVatInfoAndNet> {
    /**
     * The name passed here starts with "I", which the class name lacks, so it cannot be derived
     * from the class name.
     */
    public val definition: F0_2 = F0_2.a_2("IPriceWithVatInfoAndNet").a()

    /**
     * Each call returns a new PriceWithVatInfoAndNet bound to the given adapters.
     */
    public override fun a(customScalarAdapters: K_2): PriceWithVatInfoAndNet =
        PriceWithVatInfoAndNet(customScalarAdapters = customScalarAdapters)
  }
}
