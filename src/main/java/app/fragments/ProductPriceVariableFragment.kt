/*
 * Apollo fragment data for a variable product price: minimum and maximum amounts, plus VAT details
 * wrapped with their __typename.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProductPriceVariableFragment(
  val vat: Vat,
  val minAmount: Double,
  val maxAmount: Double
) : Fragment.Data {
  data class Vat(
    val __typename: String,
    val productPriceVatInformationFragment: ProductPriceVatInformationFragment
  )
}
