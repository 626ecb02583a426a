/*
 * Holds a ticket offer received from the API and turns it back into request inputs. fromApi maps
 * the API fragment into domain types. toTicketOffersInput and toTicketOrder reduce zones to their
 * ids and passengers to passenger inputs. toAddZonesOfferInput builds on toTicketOffersInput to
 * request a supplementary ticket that extends an existing one.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.fragments.TicketOfferFragmentV2
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import message.Message
import no.calvadex.lib.data.common.Text
import no.calvadex.lib.data.zone.Zone
import no.calvadex.lib.data.zone.ZoneV2

@Keep
@Parcelize
data class TicketOffer(
    val ticketType: TicketType,
    val ticketTypeText: Text?,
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
     * Every field from toTicketOffersInput carries over unchanged (zones, passengers and
     * ZoneSelection source). Only the type is forced to SUPPLEMENTARY and the extended ticket id
     * is attached.
     */
    fun toAddZonesOfferInput(ticketId: String): TicketOffersInput {
        return toTicketOffersInput().copy(
            ticketType = TicketType.SUPPLEMENTARY,
            extendsTicketId = ticketId,
        )
    }

    /**
     * zoneSource is always ZoneSelection here, whatever produced the offer. Zones are sent as ids
     * only, so the rest of each ZoneV2 is not part of the request.
     */
    fun toTicketOffersInput(): TicketOffersInput {
        return TicketOffersInput(
            zoneFrom = zoneFrom.id,
            zoneTo = zoneTo.id,
            ticketType = ticketType,
            passengers = passengers.map { passenger -> passenger.toPassengerInput() },
            zoneList = zoneList.map { zone -> zone.id },
            zoneSource = ZoneSource.ZoneSelection,
        )
    }

    /**
     * The two bare nulls are positional arguments among named ones, which Kotlin accepts only when
     * each sits in its own parameter slot, so they rely on TicketOrder's parameter order. isPickup
     * is passed through.
     */
    fun toTicketOrder(isPickup: Boolean = false): TicketOrder {
        return TicketOrder(
            ticketType = ticketType,
            passengers = passengers.map { p -> p.toPassengerInput() },
            zoneFrom = zoneFrom.id,
            zoneTo = zoneTo.id,
            zoneList = zoneList.map(ZoneV2::id),
            null,
            activationDate = activationDate,
            null,
            isPickup = isPickup
        )
    }

    companion object {
        fun fromApi(apiModel: TicketOfferFragmentV2): TicketOffer {
            // activationDate is not mapped, so offers built here keep its null default and
            // toTicketOrder passes null for it. Each zone goes through Zone.fromApiZone and then
            // toZoneV2. A missing ticketTypeText or notice becomes null instead of failing.
            return TicketOffer(
                tags = apiModel.tags.map(TicketTag::fromTag),
                ticketType = apiModel.ticketType.rawValue.let(TicketType::fromString),
                ticketTypeText = apiModel.ticketTypeText?.textFragment?.let(Text::fromDto),
                totalPrice = apiModel.totalPrice.priceFragmentV2.let(Price::fromApiModel),
                passengers = apiModel.passengers.map { it.passengerOfferFragment.let(PassengerOffer::fromApiModel) },
                validAllZones = apiModel.validAllZones,
                numberOfZones = apiModel.numberOfZones,
                zoneFrom = apiModel.zoneFrom.zoneFragment.let(Zone.Companion::fromApiZone).let(Zone.Companion::toZoneV2),
                zoneTo = apiModel.zoneTo.zoneFragment.let(Zone.Companion::fromApiZone).let(Zone.Companion::toZoneV2),
                zoneList = apiModel.zoneList.map { it.zoneFragment.let(Zone.Companion::fromApiZone).let(Zone.Companion::toZoneV2) },
                duration = apiModel.duration,
                isDiscounted = apiModel.isDiscounted,
                originalPrice = apiModel.originalPrice.priceFragmentV2.let(Price::fromApiModel),
                message = apiModel.notice?.messageFragment?.let(Message::fromApiModel),
            )
        }
    }
}
