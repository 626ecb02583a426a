/*
 * Holds one payment method from a GraphQL response as immutable Apollo fragment data: an id, a
 * type and optional card details.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.PaymentMethodType

data class PaymentMethodFragment(
  public val __typename: String,
  public val id: String,
  public val type: PaymentMethodType,
  public val onPaymentCard_v2: OnPaymentCard_v2?,
) : Fragment.Data {
  override fun toString(): String =
      "PaymentMethodFragment(__typename=$__typename, id=$id, type=$type, onPaymentCard_v2=$onPaymentCard_v2)"

  /**
   * Nullable in the parent, so callers must check for its absence before reaching
   * paymentCardFragment.
   */
  public data class OnPaymentCard_v2(
    public val __typename: String,
    public val paymentCardFragment: PaymentCardFragment,
  ) {
    override fun toString(): String =
        "OnPaymentCard_v2(__typename=$__typename, paymentCardFragment=$paymentCardFragment)"
  }
}
