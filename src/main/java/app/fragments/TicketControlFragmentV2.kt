/*
 * Immutable Apollo fragment data pairing a ticket id with its control values.
 */
package app.fragments

data class TicketControlFragmentV2(
  val id: String,
  val qrCode: String,
  val animation: String,
  val controlCode: String,
) : com.apollographql.apollo.api.Fragment.Data
