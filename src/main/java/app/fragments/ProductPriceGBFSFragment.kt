/*
 * Holds price parts as an Apollo fragment: five nullable doubles, plus required VAT information
 * wrapped with its __typename.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProductPriceGBFSFragment(
    val vat: Vat,
    val reservationAmount: Double?,
    val startPrice: Double?,
    val minutePrice: Double?,
    val pausingPrice: Double?,
    val kmPrice: Double?,
) : Fragment.Data {
    data class Vat(val __typename: String,val productPriceVatInformationFragment: ProductPriceVatInformationFragment)
}
