/*
 * Describes the ProductDetails union by listing its six member object types. Its BuilderFactory
 * companion hands out an EmptyMutation builder for the given scalar adapters.
 */
package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.UnionType
import com.apollographql.apollo.api.BuilderFactory

class ProductDetailsTypeKt {
  companion object : BuilderFactory<EmptyMutation> {
    /**
     * This value is set when the companion is initialized, so each member's type is read at that
     * point, in the order listed.
     */
    val type: UnionType = UnionType(
      "ProductDetails",
      ProductZoneToZoneType.type,
      ProductFenteTixProductDetailsType.Companion.type,
      ProductTravelWalletProductDetailsType.Companion.type,
      ProductAreaTicketProductDetails.Companion.type,
      ProductStopToStopTicketProductDetailsType.type,
      StopToStopTicketDetailsType.getType()
    )

    override fun newBuilder(customScalarAdapters: CustomScalarAdapters):
        no.calvadex.lib.api.operations.type.EmptyMutation =
        no.calvadex.lib.api.operations.type.EmptyMutation(customScalarAdapters)
  }
}
