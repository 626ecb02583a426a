/*
 * Names the ProductUserProfileText object type and supplies its builders through the companion,
 * which is the class's only content.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

internal class ProductUserProfileText {
  companion object : BuilderFactory<ProductUserProfileTextBuilder> {
    val definition: ObjectType = ObjectType.Builder("ProductUserProfileText").build()

    /**
     * Makes a new builder on each call, bound to the given adapters.
     */
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductUserProfileTextBuilder = ProductUserProfileTextBuilder(customScalarAdapters)
  }
}
