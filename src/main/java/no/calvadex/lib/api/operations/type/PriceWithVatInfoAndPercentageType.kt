/*
 * Declares the PriceWithVatInfoAndPercentage schema object type without interfaces and, through
 * its companion, builds a new PriceWithVatInfoAndPercentage builder for each set of scalar
 * adapters passed in.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.BuilderFactory
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectType

class PriceWithVatInfoAndPercentageType {
  companion object : BuilderFactory<PriceWithVatInfoAndPercentage> {
    val type: ObjectType = ObjectType.Builder("PriceWithVatInfoAndPercentage").build()

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters): PriceWithVatInfoAndPercentage =
        PriceWithVatInfoAndPercentage(customScalarAdapters)
  }
}
