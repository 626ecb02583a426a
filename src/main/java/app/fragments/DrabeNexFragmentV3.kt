/*
 * Holds one ticket record as Apollo fragment data, built from scalar fields plus small nested
 * classes. Most nested classes pair a `__typename` string with another fragment, so shared shapes
 * such as zones, prices and icons are read through that inner fragment.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.TicketValidity

/**
 * Generated equality and copy cover every constructor field. The six nullable fields are the only
 * ones that may be absent, and `zoneFrom` is required while `zoneTo` is optional.
 */
data class DrabeNexFragmentV3(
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
    val lastPossibleStartTime: OffsetDateTime?,
    val extraDeviceChanges: Int,
    val isActiveOnThisDevice: Boolean,
    val isExpired: Boolean,
    val excludedTransportModes: List<String>,
    val isReceiptAvailable: Boolean,
    val lastDeviceChange: OffsetDateTime?,
    val lastTimeChange: OffsetDateTime?,
    val numberOfZones: Int,
    val remainingActivationTimeChanges: Int,
    val remainingDeviceChanges: Int,
    val state: TicketValidity,
    val showCopyTicketNumber: Boolean,
    val zoneTicketType: String,
    val icon: Icon,
) : Fragment.Data {

    data class Passenger(
            val __typename: String,
            val passengerFragmentV2: PassengerFragmentV2

    )

    /**
     * `ZoneList`, `ZoneFrom` and `ZoneTo` have the same shape but are distinct types, so they
     * cannot be passed in place of one another.
     */
    data class ZoneList(
        val __typename: String,
        val zoneFragmentV2: ZoneFragmentV2

    )

    /**
     * `BasePrice` and `Price` both wrap `PriceWithVatPercentageFragment` and are also not
     * interchangeable.
     */
    data class BasePrice(
        val __typename: String,
        val priceWithVatPercentageFragment: PriceWithVatPercentageFragment
    )

    data class ExtraField(
        val __typename: String,
        val extraFieldFragment: ExtraFieldFragment,

        )

    data class Price(
            val __typename: String,
            val priceWithVatPercentageFragment: PriceWithVatPercentageFragment

    )

    /**
     * Only `description` may be null here.
     */
    data class ReadableTicketType(
        val description: String?,
        val productName: String
    )

    /**
     * Refund figures are plain `Double` values with no nested fragment or `__typename`.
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

    data class ZoneTo(
            val __typename: String,
            val zoneFragmentV2: ZoneFragmentV2

    )

    /**
     * Icon data is reached only through `iconFragment`.
     */
    data class Icon(
            val __typename: String,

            val iconFragment: IconFragment

    )
}
