/*
 * Holds a fixed product price as gross and VAT amounts, with the VAT details in a nested fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProductPriceFixedFragment(
    val vat: Vat,
    val grossAmount: Double,
    val vatAmount: Double
) : Fragment.Data {
    data class Vat(
        val `__typename`: String,
        val productPriceVatInformationFragment: ProductPriceVatInformationFragment
    )
}
