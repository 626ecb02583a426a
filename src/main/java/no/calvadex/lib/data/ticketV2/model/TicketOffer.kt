package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.fragments.TicketOfferFragmentV2
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import messages.Message
import no.calvadex.lib.data.common.LocalizedText
import no.calvadex.lib.data.zone.Zone
import no.calvadex.lib.data.zone.ZoneV2

@Keep
@Parcelize
data class TicketOffer(
    val ticketType: TicketType,
    val ticketTypeText: LocalizedText?,
    val totalPrice: Price,
    val passengers: List<PassengerOffer>,
    val validAllZones: Boolean,
    val numberOfZones: Int,
    val zoneFrom: ZoneV2,
    val zoneTo: ZoneV2,
    val zoneList: List<ZoneV2>,
    val duration: Int,
    val isDiscounted: Boolean,
    val originalPrice: Price,
    val message: Message?,
    val tags: List<TicketTag>,
    val activationDate: LocalDateTime? = null,
) : Parcelable {
    /**
     * Starts from the plain offer input, so zones, passengers and source come from this offer;
     * only the type becomes SUPPLEMENTARY and the existing ticketId is attached.
     */
    fun toAddZonesOfferInput(ticketId: String): TicketOffersInput {
        return toTicketOffersInput().copy(
            ticketType = TicketType.SUPPLEMENTARY,
            ticketId = ticketId,
        )
    }

    /**
     * Source is always ZoneSelection, whatever produced this offer.
     */
    fun toTicketOffersInput(): TicketOffersInput {
        return TicketOffersInput(
            zoneFromId = zoneFrom.id,
            zoneToId = zoneTo.id,
            ticketType = ticketType,
            passengerList = passengers.map { passenger -> passenger.toPassengerInput() },
            allowedZoneIdList = zoneList.map { zone -> zone.id },
            source = ZoneSource.ZoneSelection,
        )
    }

    /**
     * The two bare nulls are positional arguments among named ones, which Kotlin accepts only when
     * each sits in its own parameter slot, so they rely on TicketOrder's parameter order. isPickup
     * is passed through as machineValidation.
     */
    fun toTicketOrder(isPickup: Boolean = false): TicketOrder {
        return TicketOrder(
            travellerType = ticketType,
            passengerList = passengers.map { p -> p.toPassengerInput() },
            zoneFromId = zoneFrom.id,
            zoneToId = zoneTo.id,
            allowedZoneIdList = zoneList.map(ZoneV2::id),
            null,
            activationDate = activationDate,
            null,
            machineValidation = isPickup
        )
    }

    companion object {
        /**
         * activationDate is never set here, so offers built from the API keep it null.
         * ticketTypeText and message are null when the API omits them.
         */
        fun fromApi(apiModel: TicketOfferFragmentV2): TicketOffer {
            return TicketOffer(
                tags = apiModel.tagList.map(TicketTag::fromApi),
                ticketType = apiModel.ticketTypeKind.value.let(TicketType::fromApi),
                ticketTypeText = apiModel.ticketTypeTextOrNull?.fragment?.let(LocalizedText::fromFragment),
                totalPrice = apiModel.totalPriceValue.fragment.let(Price::fromApi),
                passengers = apiModel.passengerList.map { it.fragment.let(PassengerOffer::fromApi) },
                validAllZones = apiModel.isAllZones,
                numberOfZones = apiModel.zoneCount,
                zoneFrom = apiModel.zoneFromValue.fragment.let(Zone.Companion::fromApiZone).let(Zone.Companion::toZoneV2),
                zoneTo = apiModel.zoneToValue.fragment.let(Zone.Companion::fromApiZone).let(Zone.Companion::toZoneV2),
                zoneList = apiModel.zoneListItems.map { it.fragment.let(Zone.Companion::fromApiZone).let(Zone.Companion::toZoneV2) },
                duration = apiModel.durationMinutes,
                isDiscounted = apiModel.isDiscountedFlag,
                originalPrice = apiModel.originalPriceFragment.fragment.let(Price::fromApi),
                message = apiModel.noticeValue?.fragment?.let(Message::fromApi),
            )
        }
    }
}
