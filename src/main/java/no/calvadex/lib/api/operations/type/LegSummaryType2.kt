/*
 * Describes the ILegSummary GraphQL interface type. Its companion factory hands out a new
 * DurationDetailsType builder for each set of scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.InterfaceType

public class LegSummaryType2 {
  companion object : BuilderFactory<DurationDetailsType> {
    val type: InterfaceType = InterfaceType.Builder("ILegSummary").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DurationDetailsType = DurationDetailsType(customScalarAdapters)
  }
}
