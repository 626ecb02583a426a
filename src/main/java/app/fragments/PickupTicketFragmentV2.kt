/*
 * Holds one pickup ticket as immutable Apollo fragment data. Most nested wrappers pair a
 * __typename string with another fragment's data class. Because these are data classes, equality
 * and copy work field by field.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime

/**
 * expirationDate, pickupCode and pickupExpirationDate are the only nullable fields, so callers
 * must handle them being absent; the lists are non-null but may be empty.
 */
data class PickupTicketFragmentV2(
    val id: String,
    val ticketType: String,
    val orderId: String,
    val validAllZones: Boolean,
    val zoneList: List<ZoneList>,
    val basePrice: BasePrice,
    val expirationDate: OffsetDateTime?,
    val extraFields: List<ExtraField>,
    val passengers: List<Passenger>,
    val tags: List<String>,
    val readableTicketType: ReadableTicketType,
    val price: Price,
    val readableId: String,
    val excludedTransportModes: List<String>,
    val refundable: Refundable,
    val pickupCode: String?,
    val pickupExpirationDate: OffsetDateTime?,
    val icon: Icon
) : Fragment.Data {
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

    /**
     * Unlike most nested types here, this one holds plain strings with no __typename, and
     * description may be null.
     */
    data class ReadableTicketType(
        val description: String?,
        val productName: String
    )

    data class Price(
        val __typename: String,
        val priceWithVatPercentageFragment: PriceWithVatPercentageFragment
    )

    /**
     * Amounts are Doubles, so sums or comparisons of the fee, refundable and rest values can carry
     * floating-point rounding.
     */
    data class Refundable(
        val feeAmount: Double,
        val isRefundable: Boolean,
        val refundableAmount: Double,
        val restAmount: Double
    )

    data class Icon(
        val __typename: String,
        val iconFragment: IconFragment
    )
}
