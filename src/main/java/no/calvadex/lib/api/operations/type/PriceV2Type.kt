package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class PriceV2Type {
  public companion object : q_2<PriceV2Builder> {
    /**
     * The name is written "Price_v2" with an underscore, so it differs from the class name.
     */
    public val definition: F0_2 = F0_2.a_2("Price_v2").a()

    public override fun a(customScalarAdapters: K_2): PriceV2Builder =
        PriceV2Builder(customScalarAdapters = customScalarAdapters)
  }
}
