/*
 * Holds one ticket as returned through an Apollo GraphQL fragment. TicketFragmentV2 implements
 * Fragment.Data and keeps plain values such as ids, flags and dates as direct fields. Most nested
 * objects are small wrapper classes that pair the response's __typename with a reusable fragment,
 * such as ZoneFragment or PriceWithVatPercentageFragment. Callers reach the real data through the
 * fragment inside each wrapper.
 */
package fragments

import app.fragments.AlroTixFragment
import app.fragments.PassengerFragment
import app.fragments.PriceWithVatPercentageFragment
import app.fragments.TextFragment
import app.fragments.TicketSupplementaryFragment
import app.fragments.ZoneFragment
import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.TicketType2
import no.calvadex.lib.api.operations.type.TicketValidity

/**
 * Nullable fields, such as zoneTo, ticketTypeText, extendsTicket and the four change counters,
 * must be null-checked before use. List fields are never null but may be empty.
 */
data class TicketFragmentV2(
    val id: String,
    val readableId: String,
    val ticketType: TicketType2,
    val orderId: String,
    val hasReceipt: Boolean,
    val isReceiptReady: Boolean,
    val ticketTypeText: TicketTypeText?,
    val passengers: List<Passenger>,
    val zoneFrom: ZoneFrom,
    val zoneTo: ZoneTo?,
    val zoneList: List<ZoneList>,
    val numberOfZones: Int,
    val validAllZones: Boolean,
    val price: Price,
    val basePrice: BasePrice,
    val activationDate: OffsetDateTime,
    val expirationDate: OffsetDateTime,
    val state: TicketValidity,
    val refundable: Refundable,
    val isActiveOnThisDevice: Boolean,
    val remainingDeviceChanges: Int?,
    val completedDeviceChanges: Int?,
    val completedActivationTimeChanges: Int?,
    val remainingActivationTimeChanges: Int?,
    val supplementaryTickets: List<DrabeNex>,
    val extendsTicket: ExtendsTicket?,
    val tags: List<String>,
    val canStartAlroTix: Boolean?,
    val alroTix: AlroTix?
) : Fragment.Data {
  data class TicketTypeText(
      val __typename: String,
      val textFragment: TextFragment
  )

  data class Passenger(
      val __typename: String,
      val passengerFragment: PassengerFragment
  )

  data class ZoneFrom(
      val __typename: String,
      val zoneFragment: ZoneFragment
  )

  /**
   * ZoneTo is a distinct type from ZoneFrom and ZoneList even though all three have the same
   * shape, so values of one cannot be passed where another is expected.
   */
  data class ZoneTo(
      val __typename: String,
      val zoneFragment: ZoneFragment
  )

  data class ZoneList(
      val __typename: String,
      val zoneFragment: ZoneFragment
  )

  data class Price(
      val __typename: String,
      val priceWithVatPercentageFragment: PriceWithVatPercentageFragment
  )

  data class BasePrice(
      val __typename: String,
      val priceWithVatPercentageFragment: PriceWithVatPercentageFragment
  )

  /**
   * Unlike the other nested types, Refundable has no __typename and no fragment; it holds its
   * amounts directly as Doubles.
   */
  data class Refundable(
      val feeAmount: Double,
      val isRefundable: Boolean,
      val refundableAmount: Double,
      val restAmount: Double
  )

  data class DrabeNex(
      val __typename: String,
      val ticketSupplementaryFragment: TicketSupplementaryFragment
  )

  /**
   * ExtendsTicket carries only an id, with no fragment attached.
   */
  data class ExtendsTicket(
      val id: String
  )

  /**
   * alroTix and canStartAlroTix are both nullable, and each must be checked on its own.
   */
  data class AlroTix(
      val __typename: String,
      val alroTixFragment: AlroTixFragment
  )
}
