/*
 * Holds a ticket that carries a pickup code and a pickup deadline, and can be stored with kotlinx
 * serialization or passed between Android components as a Parcelable. The companion's fromApiModel
 * builds it from a PickupTicketFragmentV2 API fragment, and isExpired is computed from
 * expirationDateTime each time it is read.
 */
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
    override val extraFields: List<ExtraInfoField>,
    override val passengers: List<PassengerV2>,
    override val tags: List<no.calvadex.lib.data.ticketV2.model.TicketTag> = emptyList(),
    override val price: PriceWithVatPercentage,
    override val readableId: String,
    override val readableTicketType: ProductText,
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
     * Recomputed on every read against the device's current time, so the same instance can flip to
     * true later. A null expirationDateTime is never expired. With expiry at 10:00, a read at
     * 10:01 gives true, but a read at exactly 10:00 gives false, because isBefore is strict.
     */
    override val isExpired: Boolean
        get() = expirationDateTime != null &&
            expirationDateTime.isBefore(LocalDateTime.now())

    companion object {
        // Copies scalar fields directly and converts each nested fragment through its own factory.
        // Nullable dates stay null when absent, and list order is kept.
        fun fromApiModel(apiModel: PickupTicketFragmentV2): PickupTicket {
            // ProductText and TicketRefundInfo are built from positional arguments, so reordering
            // these arguments would silently swap same-typed values.
            return PickupTicket(
                id = apiModel.id,
                ticketType = apiModel.ticketType,
                orderId = apiModel.orderId,
                validAllZones = apiModel.validAllZones,
                zoneList = apiModel.zoneList.map { ZoneV2.fromFragment(it.zoneFragmentV2) },
                basePrice = PriceWithVatPercentage.fromApiModel(apiModel.basePrice.priceWithVatPercentageFragment),
                expirationDateTime = apiModel.expirationDate?.toLocalDateTime(),
                extraFields = apiModel.extraFields.map {
                    // Each wrapper's extraFieldFragment is unwrapped, so an empty API list yields
                    // an empty extraFields.
                    ExtraInfoField.fromModel(it.extraFieldFragment)
                },
                passengers = apiModel.passengers.map {
                    // Each passenger is converted from its passengerFragmentV2, keeping the API's
                    // passenger order.
                    PassengerV2.fromApiModel(it.passengerFragmentV2)
                },
                tags = apiModel.tags.map {
                    // Unlike the other lists, each tag element is handed to fromTag whole instead
                    // of unwrapping a fragment field.
                    no.calvadex.lib.data.ticketV2.model.TicketTag.fromTag(
                        it
                    )
                },
                price = PriceWithVatPercentage.fromApiModel(apiModel.price.priceWithVatPercentageFragment),
                readableId = apiModel.readableId,
                readableTicketType = ProductText(
                    apiModel.readableTicketType.description,
                    apiModel.readableTicketType.productName,
                ),
                refundable = TicketRefundInfo(
                    apiModel.refundable.refundableAmount,
                    apiModel.refundable.isRefundable,
                    apiModel.refundable.feeAmount,
                    apiModel.refundable.restAmount,
                ),
                excludedTransportModes = apiModel.excludedTransportModes.map {
                    // Each excluded transport mode arrives as a code and is mapped one by one
                    // through fromCode.
                    TicketTransportMode.fromCode(it)
                },
                icon = toDisplayText(apiModel.icon.iconFragment),
                pickupCode = apiModel.pickupCode,
                pickupExpirationDateTime =
                apiModel.pickupExpirationDate?.toLocalDateTime(),
            )
        }
    }
}
