/*
 * Describes the LegSummary GraphQL interface type, and its companion BuilderFactory creates
 * LegSummaryFragment builders with the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.InterfaceType
import com.apollographql.apollo.api.BuilderFactory

public class LegSummaryType {
  public companion object : BuilderFactory<LegSummaryFragment> {
    /**
     * Declares LegSummary as extending the interface held in LegSummaryType2.type.
     */
    public val type: InterfaceType = InterfaceType.Builder("LegSummary").interfaces(
      listOf(
        LegSummaryType2.type
      )
    ).build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): LegSummaryFragment =
        LegSummaryFragment(customScalarAdapters)
  }
}
