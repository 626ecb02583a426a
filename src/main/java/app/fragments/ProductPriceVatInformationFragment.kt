/*
 * Holds one VAT entry of a product price, with the percentage as a Double.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class ProductPriceVatInformationFragment(
    val name: String,
    val description: String?,
    val vatPercentage: Double,
) : Fragment.Data
