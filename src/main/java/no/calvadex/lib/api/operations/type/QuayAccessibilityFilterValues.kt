package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

class QuayAccessibilityFilterValues {
  companion object : q_2<QuayAccessibilityFilterValuesBuilder> {
    /**
     * Created once when the companion initialises and shared by every caller of the getter.
     */
    private val quayAccessibilityFilterValuesType: F0_2 =
        F0_2.a_2("QuayAccessibilityFilterValues").a()

    public fun getQuayAccessibilityFilterValuesType(): F0_2 = quayAccessibilityFilterValuesType

    /**
     * Returns a new builder on each call.
     */
    public override fun a(customScalarAdapters: CustomScalarAdapters): QuayAccessibilityFilterValuesBuilder =
        QuayAccessibilityFilterValuesBuilder(customScalarAdapters)
  }
}
