/*
 * Models a GraphQL price fragment whose concrete type is named by __typename. Callers read the
 * typed price data from whichever of the three nullable wrappers is non-null.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class PriceFragment(
  val __typename: String,
  val onProductPriceFixed: OnProductPriceFixed?,
  val onProductPriceGBFS: OnProductPriceGBFS?,
  val onProductPriceVariable: OnProductPriceVariable?
) : Fragment.Data {
  /**
   * Each wrapper keeps the concrete __typename next to that type's own fragment data.
   */
  data class OnProductPriceFixed(
    val __typename: String,
    val productPriceFixedFragment: ProductPriceFixedFragment
  )

  data class OnProductPriceGBFS(
    val __typename: String,
    val productPriceGBFSFragment: ProductPriceGBFSFragment
  )

  data class OnProductPriceVariable(
    val __typename: String,
    val productPriceVariableFragment: ProductPriceVariableFragment
  )
}
