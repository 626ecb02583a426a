package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

internal class LineSummaryType {
  companion object : q_2<LineSummaryType2> {
    /**
     * Named by the literal "LineSummary"; created once with the companion object.
     */
    val type: F0_2 = F0_2.a_2("LineSummary").a()

    override fun a(customScalarAdapters: K_2): LineSummaryType2 = LineSummaryType2(customScalarAdapters)
  }
}
