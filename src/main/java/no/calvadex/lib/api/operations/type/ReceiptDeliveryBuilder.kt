package no.calvadex.lib.api.operations.type

import com.apollographql.apollo.api.DataBuilderDsl
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.ObjectBuilder

/**
 * Builder for instances of ReceiptDelivery
 */
@DataBuilderDsl
class ReceiptDeliveryBuilder(
    customScalarAdapters: CustomScalarAdapters,
) : ObjectBuilder<ReceiptDelivery>(
    customScalarAdapters = customScalarAdapters,
) {
  /**
   * Sets the field `id`, a non-null value of type `String!` (built-in)
   */
  var id: String by __fields

  /**
   * Sets the field `type`, a non-null value of type `String!` (built-in)
   */
  var type: String by __fields

  /**
   * Sets the field `vehicleRentalDisplayId`, a wrapped value of type `String` (built-in)
   */
  var vehicleRentalDisplayId: String? by __fields

  /**
   * Sets the field `status`, a non-null value of type `String!` (built-in)
   */
  var status: String by __fields

  /**
   * Sets the field `displayId`, a non-null value of type `String!` (built-in)
   */
  var displayId: String by __fields

  /**
   * Sets the field `description`, a non-null value of type `String!` (built-in)
   */
  var description: String by __fields

  /**
   * Sets the field `paymentDetails`, a non-null value (Custom Type)
   */
  var paymentDetails: PriceWithVatInfoAndPercentageMap by __fields

  /**
   * Runs before any caller assignment, so __typename starts as "ReceiptDelivery" and a later
   * assignment replaces it.
   */
  init {
    __typename = "ReceiptDelivery"
  }

  /**
   * Builds from the values assigned so far. vehicleRentalDisplayId may stay null, while id, type,
   * status, displayId, description and paymentDetails are non-null.
   */
  override fun build(): ReceiptDelivery = ReceiptDelivery(__fields)
}
