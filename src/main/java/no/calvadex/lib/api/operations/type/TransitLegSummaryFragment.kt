/*
 * Describes the TransitLegSummary object type, which is declared to implement the LegSummaryType
 * interface, and serves as the factory that creates TransitLegSummaryBuilder instances for the
 * supplied scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

public class TransitLegSummaryFragment {
  public companion object : BuilderFactory<TransitLegSummaryBuilder> {
    public val type: ObjectType = ObjectType.Builder("TransitLegSummary")
    .interfaces(listOf(LegSummaryType.type))
    .build()

    public override fun newBuilder(customScalarAdapters: CustomScalarAdapters): TransitLegSummaryBuilder =
        TransitLegSummaryBuilder(customScalarAdapters)
  }
}
