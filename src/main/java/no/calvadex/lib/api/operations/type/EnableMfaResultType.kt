/*
 * Declares the EnableMfaResult union, whose companion is also a BuilderFactory that creates
 * DeliveryFragment builders over the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

public class EnableMfaResultType {
  public companion object : BuilderFactory<DeliveryFragment> {
    /**
     * The two listed descriptors are spread into the vararg as the union's possible members.
     */
    public val type: UnionType = UnionType("EnableMfaResult",
        *arrayOf(EnableMfaType.type, EnableMfaProblemQuery.operation))

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DeliveryFragment =
        DeliveryFragment(customScalarAdapters)
  }
}
