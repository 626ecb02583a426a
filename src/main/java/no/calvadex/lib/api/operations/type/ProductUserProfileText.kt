package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.F0_2
import com.apollographql.apollo.api.q_2

internal class ProductUserProfileText {
  companion object : q_2<ProductUserProfileTextBuilder> {
    val definition: F0_2 = F0_2.a_2("ProductUserProfileText").a()

    /**
     * Returns a new builder on every call, bound to the adapters passed in.
     */
    override fun a(customScalarAdapters: CustomScalarAdapters): ProductUserProfileTextBuilder = ProductUserProfileTextBuilder(customScalarAdapters)
  }
}
