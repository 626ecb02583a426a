package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

public class InternalIdsType {
  public companion object : q_2<InternalIdsBuilder> {
    /**
     * The string spells "InternalIDs" with capital IDs, unlike the class name; keep it as written.
     */
    public val type: F0_2 = F0_2.a_2("InternalIDs").a()

    public override fun a(customScalarAdapters: K_2): InternalIdsBuilder =
        InternalIdsBuilder(customScalarAdapters)
  }
}
