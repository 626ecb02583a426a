/*
 * Holds a receipt delivery as Apollo fragment data, with a nested payment breakdown of gross
 * amount, VAT and any discounts.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ReceiptDeliveryFragment(
  val id: String,
  val status: String,
  val displayId: String,
  val description: String,
  val type: String,
  val vehicleRentalDisplayId: String?,
  val paymentDetails: PaymentDetails
) : Fragment.Data  {
  /**
   * Discounts may be null, which differs from an empty list.
   */
  data class PaymentDetails(
    val grossAmount: Double,
    val vatAmount: Double,
    val vatPercentage: Double,
    val discounts: List<Discount>?
  )

  /**
   * Percentage is nullable, while amount is always set.
   */
  data class Discount(
    val amount: Double,
    val description: String,
    val percentage: Double?,
    val type: String
  )

}
