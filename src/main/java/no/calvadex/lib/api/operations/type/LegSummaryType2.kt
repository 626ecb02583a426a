package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.q_2
import com.apollographql.apollo.api.v0_2

public class LegSummaryType2 {
  companion object : q_2<DurationDetailsType> {
    /**
     * Identified by the string "ILegSummary", not by this class's name.
     */
    val type: v0_2 = v0_2.a_2("ILegSummary").a()

    /**
     * Every call returns a new DurationDetailsType.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): DurationDetailsType = DurationDetailsType(customScalarAdapters)
  }
}
