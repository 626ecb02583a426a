package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.K_2
import com.apollographql.apollo.api.q_2

class ProductTimePeriodType {
  companion object : q_2<ProductTimePeriodInput> {
    val type: F0_2 = F0_2.a_2("ProductTimePeriod").a()

    /**
     * Every call returns a new ProductTimePeriodInput for the adapters passed in.
     */
    override fun a(customScalarAdapters: K_2): ProductTimePeriodInput = ProductTimePeriodInput(customScalarAdapters)
  }
}
