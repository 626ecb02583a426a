package no.calvadex.lib.data.ticketv3

import android.os.Parcelable
import app.fragments.PickupTicketFragmentV2
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import no.calvadex.lib.data.common.toDisplayText
import no.calvadex.lib.data.ticketV2.model.PriceWithVatPercentage
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.calvadex.lib.data.zone.ZoneV2
import productfilter.model.DisplayText

/**
 * PickupTicket represents a ticket that carries a pickup code.
 */
@Serializable
@Parcelize
data class PickupTicket(
    override val id: String,
    override val ticketType: String,
    override val orderId: String,
    override val validAllZones: Boolean,
    override val zoneList: List<ZoneV2>,
    override val basePrice: PriceWithVatPercentage,
    @Serializable(with = LocalDateTimeSerializer::class)
    override val expirationDateTime: LocalDateTime?,
    override val extraFields: List<ExtraField>,
    override val passengers: List<Passenger>,
    override val tags: List<no.calvadex.lib.data.ticketV2.model.TicketTag> = emptyList(),
    override val price: PriceWithVatPercentage,
    override val readableId: String,
    override val readableTicketType: ReadableTicketType,
    override val refundable: TicketRefundInfo,
    override val excludedTransportModes: List<TicketTransportMode>,
    override val icon: DisplayText,
    /**
     * The pickup code for this ticket.
     */
    val pickupCode: String?,
    /**
     * The pickup expiration date for this ticket.
     */
    @Serializable(with = LocalDateTimeSerializer::class)
    val pickupExpirationDateTime: LocalDateTime?,
) : Ticket2, Parcelable {

    /**
     * A null expirationDateTime means the ticket never counts as expired. The check uses the
     * device's local clock with no time zone, and isBefore is strict, so a ticket expiring exactly
     * now is not yet expired. pickupExpirationDateTime plays no part in this check.
     */
    override val isExpired: Boolean
        get() = expirationDateTime != null &&
            expirationDateTime.isBefore(LocalDateTime.now())

    companion object {
        // Builds a PickupTicket from the API fragment. Nullable expiration and pickup dates stay
        // null rather than getting a default, and every mapped list keeps the fragment's order.
        fun fromApiModel(apiModel: PickupTicketFragmentV2): PickupTicket {
            return PickupTicket(
                id = apiModel.idValue,
                ticketType = apiModel.ticketType,
                orderId = apiModel.orderId,
                validAllZones = apiModel.validAllZones,
                zoneList = apiModel.zoneList.map { ZoneV2.fromFragment(it.zoneFragment) },
                basePrice = PriceWithVatPercentage.fromFragment(apiModel.basePriceValue.priceFragment),
                expirationDateTime = apiModel.expirationDateValue?.toLocalDateTime(),
                extraFields = apiModel.extraFieldsValue.map {
                    ExtraField.fromFragment(it.extraFieldFragment)
                },
                passengers = apiModel.passengers.map {
                    Passenger.fromFragment(it.passengerFragment)
                },
                tags = apiModel.tags.map {
                    // The tags default of emptyList() only applies when the constructor is called
                    // directly. This mapper always passes the mapped list, which is empty only
                    // when the fragment has no tags.
                    no.calvadex.lib.data.ticketV2.model.TicketTag.fromValue(
                        it
                    )
                },
                price = PriceWithVatPercentage.fromFragment(apiModel.price.priceFragment),
                readableId = apiModel.readableId,
                readableTicketType = ReadableTicketType(
                    apiModel.readableTicketType.name,
                    apiModel.readableTicketType.description,
                ),
                refundable = TicketRefundInfo(
                    apiModel.refundable.amount,
                    apiModel.refundable.isRefundable,
                    apiModel.refundable.fee,
                    apiModel.refundable.vatAmount,
                ),
                excludedTransportModes = apiModel.excludedTransportModesValue.map {
                    TicketTransportMode.fromValue(it)
                },
                icon = apiModel.iconFieldValue.iconFragment.toDisplayText(),
                pickupCode = apiModel.pickupCode,
                pickupExpirationDateTime =
                apiModel.pickupExpirationDate?.toLocalDateTime(),
            )
        }
    }
}
