/*
 * Names the ProductTimePeriod object type; as its BuilderFactory, the companion creates a
 * ProductTimePeriodInput builder for the adapters given.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BuilderFactory

class ProductTimePeriodType {
  companion object : BuilderFactory<ProductTimePeriodInput> {
    /**
     * Built once, when the companion is first initialised, and then shared.
     */
    val type: ObjectType = ObjectType.Builder("ProductTimePeriod").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): ProductTimePeriodInput = ProductTimePeriodInput(customScalarAdapters)
  }
}
