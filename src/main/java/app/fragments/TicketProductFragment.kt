/*
 * Carries one ticket product as immutable Apollo fragment data: its ticket and passenger types,
 * optional display texts for them, a passenger cap and zone details. The three text classes share
 * one shape, a type name plus a TextFragment, but remain separate types, so a value of one cannot
 * be passed where another is expected. Every text wrapper is nullable, as is
 * originalPassengerType, while the zone list is always present but may be empty.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import no.calvadex.lib.api.operations.type.PassengerType3
import no.calvadex.lib.api.operations.type.TicketType2

data class TicketProductFragment(
  public val ticketType: TicketType2,
  public val ticketTypeText: TicketTypeText?,
  public val passengerType: PassengerType3,
  public val passengerTypeText: PassengerTypeText?,
  public val originalPassengerType: PassengerType3?,
  public val originalPassengerTypeText: OriginalPassengerTypeText?,
  public val maxNumberOfPassengers: Int,
  public val zoneDetails: List<ZoneDetail>,
) : Fragment.Data {
  /**
   * The concatenated pieces form one line listing all eight fields in declaration order, with each
   * nested value rendered by its own toString.
   */
  override fun toString(): String =
      "TicketProductFragment(ticketType=$ticketType, ticketTypeText=$ticketTypeText, passengerType=$passengerType, " +
        "passengerTypeText=$passengerTypeText, originalPassengerType=$originalPassengerType, " +
        "originalPassengerTypeText=$originalPassengerTypeText, " +
        "maxNumberOfPassengers=$maxNumberOfPassengers, zoneDetails=$zoneDetails)"

  public data class TicketTypeText(
    public val __typename: String,
    public val textFragment: TextFragment,
  ) {
    override fun toString(): String =
        "TicketTypeText(__typename=$__typename, textFragment=$textFragment)"
  }

  public data class PassengerTypeText(
    public val __typename: String,
    public val textFragment: TextFragment,
  ) {
    override fun toString(): String =
        "PassengerTypeText(__typename=$__typename, textFragment=$textFragment)"
  }

  public data class OriginalPassengerTypeText(
    public val __typename: String,
    public val textFragment: TextFragment,
  ) {
    override fun toString(): String =
        "OriginalPassengerTypeText(__typename=$__typename, textFragment=$textFragment)"
  }

  /**
   * zoneDetails may be empty.
   */
  public data class ZoneDetail(
    public val __typename: String,
    public val zoneDetailFragment: ZoneDetailFragment,
  ) {
    override fun toString(): String =
        "ZoneDetail(__typename=$__typename, zoneDetailFragment=$zoneDetailFragment)"
  }
}
