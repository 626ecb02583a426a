/*
 * Holds one ticket's data as an immutable value that implements Apollo's Fragment.Data, so it can
 * serve as the typed data of a GraphQL fragment. Most nested fields are small wrapper classes that
 * pair the response's __typename with another fragment type that carries the actual content.
 * Because these are data classes, equality and copy work field by field throughout.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.TicketValidity

/**
 * Nullable fields such as zoneTo, expirationDate and alroTix may be absent, while canStartAlroTix
 * is a nullable Boolean, giving three states.
 */
data class TicketFragmentV3(
    val id: String,
    val ticketType: String,
    val orderId: String,
    val validAllZones: Boolean,
    val zoneList: List<ZoneList>,
    val basePrice: BasePrice,
    val expirationDate: OffsetDateTime?,
    val extraFields: List<ExtraField>,
    val passengers: List<Passenger>,
    val tags: List<String?>,
    val price: Price,
    val readableId: String,
    val readableTicketType: ReadableTicketType,
    val refundable: Refundable,
    val activationDate: OffsetDateTime,
    val zoneFrom: ZoneFrom,
    val zoneTo: ZoneTo?,
    val completedActivationTimeChanges: Int,
    val completedDeviceChanges: Int,
    val extendsTicket: String?,
    val extraDeviceChanges: Int,
    val isActiveOnThisDevice: Boolean,
    val excludedTransportModes: List<String?>,
    val isExpired: Boolean,
    val lastDeviceChange: OffsetDateTime?,
    val lastTimeChange: OffsetDateTime?,
    val lastPossibleStartTime: OffsetDateTime?,
    val numberOfZones: Int,
    val isReceiptAvailable: Boolean,
    val remainingActivationTimeChanges: Int,
    val remainingDeviceChanges: Int,
    val state: TicketValidity,
    val canBuyDrabeNex: Boolean,
    val supplementaryTickets: List<DrabeNex>,
    val zoneTicketType: String,
    val canStartAlroTix: Boolean?,
    val showCopyTicketNumber: Boolean,
    val icon: Icon,
    val alroTix: AlroTix?
) : Fragment.Data {
    /**
     * Each list element wraps one ZoneFragmentV2 beside its __typename; ZoneFrom and ZoneTo use
     * the same shape.
     */
    data class ZoneList(
        val __typename: String,
        val zoneFragmentV2: ZoneFragmentV2
    )

    data class BasePrice(
        val __typename: String,
        val priceWithVatPercentageFragment: PriceWithVatPercentageFragment
    )

    data class ExtraField(
        val __typename: String,
        val extraFieldFragment: ExtraFieldFragment
    )

    data class Passenger(
        val __typename: String,
        val passengerFragmentV2: PassengerFragmentV2
    )

    data class Price(
        val __typename: String,
        val priceWithVatPercentageFragment: PriceWithVatPercentageFragment
    )

    /**
     * Only productName is required; description may be null.
     */
    data class ReadableTicketType(
        val description: String?,
        val productName: String
    )

    /**
     * Plain amounts with no nested fragment; nothing in this class ties the three Doubles
     * together.
     */
    data class Refundable(
        val feeAmount: Double,
        val isRefundable: Boolean,
        val refundableAmount: Double,
        val restAmount: Double
    )

    data class ZoneFrom(
        val __typename: String,
        val zoneFragmentV2: ZoneFragmentV2
    )

    /**
     * A distinct type from ZoneFrom despite the same fields, so a ZoneFrom value cannot be passed
     * where a ZoneTo is expected.
     */
    data class ZoneTo(
        val __typename: String,
        val zoneFragmentV2: ZoneFragmentV2
    )

    data class DrabeNex(
        val __typename: String,
        val drabeNexFragmentV3: DrabeNexFragmentV3
    )

    data class Icon(
        val __typename: String,
        val iconFragment: IconFragment
    )

    /**
     * Used only through the nullable alroTix field, so a ticket may have none.
     */
    data class AlroTix(
        val __typename: String,
        val alroTixFragment: AlroTixFragment
    )
}
