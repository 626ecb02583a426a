/*
 * Pairs a factory for DiscountBuilder with a name-only ObjectType descriptor; both live on the
 * companion, so they are reached through the class name.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.BuilderFactory

class DiscountsType {
  companion object : BuilderFactory<DiscountBuilder> {
    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): DiscountBuilder =
        DiscountBuilder(customScalarAdapters)

    val type = ObjectType.Builder("Discounts")
        .build()
  }
}
