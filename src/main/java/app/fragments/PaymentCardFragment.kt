/*
 * Holds a payment card's masked number, type, expiry and optional name.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment

data class PaymentCardFragment(
  val maskedNumber: String,
  val cardType: String,
  val expiryDate: String,
  val name: String?,
) : Fragment.Data
