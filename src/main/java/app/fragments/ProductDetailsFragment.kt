/*
 * Holds the data of a product-details GraphQL fragment as Apollo Fragment.Data. __typename names
 * the concrete product type, and each nullable on-member carries the fields selected for one type
 * condition, so callers check which member is non-null before reading details. The first three
 * nested classes share flags such as requiresOtherTicket and maxNumberOfTravellers but differ in
 * the place data they carry.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProductDetailsFragment(
    val __typename: String,
    val onProductZoneToZoneProductDetails: OnProductZoneToZoneProductDetails?,
    val onProductAreaTicketProductDetails: OnProductAreaTicketProductDetails?,
    val onProductStopToStopTicketProductDetails: OnProductStopToStopTicketProductDetails?,
    val onProductStopToStopTicketCollectionProductDetails: OnProductStopToStopTicketCollectionProductDetails?
) : Fragment.Data {
  data class OnProductZoneToZoneProductDetails(
      val drabeNexAllowed: Boolean,
      val duration: Int,
      val numberOfZones: Int,
      val isValidAllZones: Boolean,
      val groupTicketAllowed: Boolean,
      val maxNumberOfTravellers: Int,
      val requiresOtherTicket: Boolean
  )

  data class OnProductAreaTicketProductDetails(
      val drabeNexAllowed: Boolean,
      val requiresOtherTicket: Boolean,
      val duration: Int,
      val groupTicketAllowed: Boolean,
      val maxNumberOfTravellers: Int,
      val area: List<String>
  )

  data class OnProductStopToStopTicketProductDetails(
      val drabeNexAllowed: Boolean,
      val requiresOtherTicket: Boolean,
      val duration: Int,
      val groupTicketAllowed: Boolean,
      val maxNumberOfTravellers: Int,
      val stopPlaceFrom: String,
      val stopPlaceTo: String
  )

  /**
   * Carries only a product count, with none of the duration or traveller fields the other variants
   * share.
   */
  data class OnProductStopToStopTicketCollectionProductDetails(
      val nrOfProducts: Int
  )
}
