/*
 * Models a purchased ticket and its supplementary tickets, built from API fragments and kept
 * Parcelable and Serializable. fromApi maps a TicketFragmentV2 and sends each supplement through
 * fromSupplementaryApi, which gives supplements no supplements of their own, so the tree is only
 * one level deep. The validity getters compare the activation and expiration times with the
 * current clock on every read. cumulativeExpirationDate lets a valid or pending supplement extend
 * the expiry, and that extended date drives isExpired, isValid and isPending. Two derived
 * properties are computed once, at construction, rather than on each read.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.fragments.TicketSupplementaryFragment
import fragments.TicketFragmentV2
import java.time.LocalDateTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import no.calvadex.lib.data.common.Text
import no.calvadex.lib.data.zone.Zone
import no.calvadex.lib.data.zone.ZoneV2

/**
 * Each time-based getter calls LocalDateTime.now() separately, so two reads made across a boundary
 * can disagree. The server-sent state is stored, but none of these getters consult it.
 */
@Keep
@Parcelize
@Serializable
data class TicketOld(
    val id: String,
    val ticketType: TicketType,
    val ticketTypeText: Text?,
    val passengers: List<Passenger>,
    val zoneList: List<ZoneV2>,
    val validAllZones: Boolean,
    val orderId: String,
    val readableId: String,
    val zoneFrom: ZoneV2,
    val zoneFromText: Text?,
    val zoneTo: ZoneV2?,
    val zoneToText: Text?,
    val zoneListText: List<Text>?,
    val numberOfZones: Int,
    val price: PriceWithVatPercentage,
    val basePrice: PriceWithVatPercentage,
    @Serializable(with = LocalDateTimeSerializer::class)
    val activationDateTime: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val expirationDateTime: LocalDateTime,
    val refundInfo: TicketRefundInfo,
    val state: Validity,
    val isReceiptAvailable: Boolean,
    val isActiveOnThisDevice: Boolean,
    val remainingDeviceChanges: Int,
    val completedDeviceChanges: Int,
    val allSupplementaryTickets: List<TicketOld>,
    val completedActivationTimeChanges: Int,
    val remainingActivationTimeChanges: Int,
    val extendsTicketId: String?,
    val tags: List<TicketTag> = emptyList(),
    val isReisTicket: Boolean,
    val canStartAlroTix: Boolean,
    val alroTix: AlroTix? = null,
) : Parcelable {
    /**
     * Evaluated once when constructed, and again when recreated from a parcel because it is
     * skipped there, so it reflects the clock at that moment. True only when this ticket is valid
     * now, periodic, active on this device and not valid in all zones, and no supplement is valid
     * or pending.
     */
    @IgnoredOnParcel
    val canPurchaseDrabeNex: Boolean = isValid && ticketType.isPeriodic() && !hasValidDrabeNex && isActiveOnThisDevice && !validAllZones

    /**
     * Also fixed at construction: own zones first, then the zones of supplements valid at that
     * moment, with duplicates removed in first-seen order. For example, own [1,2] plus a valid
     * supplement [2,3] gives [1,2,3], while a pending supplement adds nothing.
     */
    @IgnoredOnParcel
    val allTicketsZones = (zoneList + allSupplementaryTickets.filter { it.isValid }.flatMap { it.zoneList }).distinct()

    /**
     * Strictly before now, so at the exact activation instant the ticket does not yet count as
     * activated.
     */
    private val isActivated: Boolean
        get() = activationDateTime.isBefore(LocalDateTime.now())

    val activeDrabeNex: TicketOld?
        get() {
            // A ticket used on another device reports no active supplement, even if a supplement
            // is itself flagged active here.
            if (!isActiveOnThisDevice) {
                return null
            }

            return allSupplementaryTickets.firstOrNull { ticket -> ticket.isActiveOnThisDevice && ticket.isValid }
        }

    val validDrabeNex: TicketOld?
        get() {
            // Same device guard as activeDrabeNex, so a ticket held elsewhere never reports a
            // valid supplement.
            if (!isActiveOnThisDevice) {
                return null
            }

            // Unlike [activeDrabeNex], this also accepts a supplement that has not
            // started yet.
            return allSupplementaryTickets.firstOrNull { ticket -> ticket.isActiveOnThisDevice && (ticket.isValid || ticket.isPending) }
        }

    /**
     * Date includes supplementary extension if active else it is just the same as [expirationDateTime]
     */
    val cumulativeExpirationDate: LocalDateTime
        get() {
            // With no valid or pending supplement, the ticket's own expiration is the answer.
            val drabeNex = validDrabeNex ?: return expirationDateTime
            val dateTimeNow = LocalDateTime.now()

            // The supplement's date only wins once this ticket has lapsed and the supplement still
            // runs. With an own expiry of 10:00 and a supplement until 12:00, this returns 10:00
            // at 09:00, returns 12:00 at 11:00, and returns 10:00 again at 13:00. The recursion
            // stops after one step because supplements built by fromSupplementaryApi have no
            // supplements of their own.
            return if (expirationDateTime.isBefore(dateTimeNow) && drabeNex.cumulativeExpirationDate.isAfter(dateTimeNow)) {
                drabeNex.cumulativeExpirationDate
            } else {
                expirationDateTime
            }
        }

    val hasActiveDrabeNex: Boolean
        get() = activeDrabeNex != null

    val hasValidDrabeNex: Boolean
        get() = validDrabeNex != null

    /**
     * Uses the cumulative date, so a ticket past its own expiry is not expired while a supplement
     * carries it on.
     */
    val isExpired: Boolean
        get() = cumulativeExpirationDate.isBefore(LocalDateTime.now())

    /**
     * Pending and valid are mutually exclusive, and an expired ticket is neither.
     */
    val isPending: Boolean
        get() = !isActivated && !isExpired

    val isValid: Boolean
        get() = isActivated && !isExpired

    /**
     * Only a ticket held on another device can be moved here, and only while device changes
     * remain. Expired tickets and non-periodic types never qualify.
     */
    val isTransferable: Boolean
        get() = !isActiveOnThisDevice && (isValid || isPending) && ticketType.isPeriodic() && remainingDeviceChanges > 0

    /**
     * Builds an offer request for a SUPPLEMENTARY ticket that extends this one. When zoneTo is
     * missing it falls back to zoneFrom, so a single-zone ticket sends the same id twice.
     */
    fun toAddZonesOfferInput(): TicketOffersInput =
        TicketOffersInput(
            zoneFrom = zoneFrom.id,
            zoneTo = zoneTo?.id ?: zoneFrom.id,
            ticketType = TicketType.SUPPLEMENTARY,
            passengers = passengers.map { it.toPassengerInput() },
            zoneList = zoneList.map { it.id },
            extendsTicketId = id,
            zoneSource = ZoneSource.ZoneSelection,
        )

    enum class Validity {
        VALID,
        PENDING,
        EXPIRED,
        UNKNOWN,
        ;

        companion object {
            /**
             * Matches enum names case-insensitively, so "Pending" gives PENDING. Any unmatched
             * string gives UNKNOWN rather than throwing.
             */
            fun parse(validity: String): Validity = Validity.entries.firstOrNull { it.name.lowercase() == validity.lowercase() } ?: UNKNOWN
        }
    }

    companion object {
        fun fromApi(apiModel: TicketFragmentV2): TicketOld {
            // Tags are mapped first because they feed both the tags field and isReisTicket.
            val tags = apiModel.tags.map { tag ->
                TicketTag.fromTag(tag)
            }

            // The zone text fields are left null here. Absent change counters default to 0, and an
            // absent canStartAlroTix defaults to false. A receipt counts as available only when it
            // both exists and is ready.
            return TicketOld(
                id = apiModel.id,
                readableId = apiModel.readableId,
                ticketType = TicketType.fromString(apiModel.ticketType.rawValue),
                ticketTypeText = apiModel.ticketTypeText?.textFragment?.let { Text.fromDto(it) },
                passengers = apiModel.passengers.map { Passenger.fromApiModel(it.passengerFragment) },
                zoneFrom =
                    Zone.toZoneV2(Zone.fromApiZone(apiModel.zoneFrom.zoneFragment)),
                zoneFromText = null,
                zoneTo = apiModel.zoneTo?.zoneFragment?.let { Zone.fromApiZone(it) }?.let { Zone.toZoneV2(it) },
                zoneToText = null,
                numberOfZones = apiModel.numberOfZones,
                zoneList = apiModel.zoneList.map { Zone.toZoneV2(Zone.fromApiZone(it.zoneFragment)) },
                zoneListText = null,
                validAllZones = apiModel.validAllZones,
                price = PriceWithVatPercentage.fromApiModel(apiModel = apiModel.price.priceWithVatPercentageFragment),
                basePrice = PriceWithVatPercentage.fromApiModel(apiModel = apiModel.basePrice.priceWithVatPercentageFragment),
                activationDateTime = apiModel.activationDate.toLocalDateTime(),
                expirationDateTime = apiModel.expirationDate.toLocalDateTime(),
                state = Validity.parse(apiModel.state.rawValue),
                orderId = apiModel.orderId,
                isActiveOnThisDevice = apiModel.isActiveOnThisDevice,
                remainingDeviceChanges = apiModel.remainingDeviceChanges ?: 0,
                completedDeviceChanges = apiModel.completedDeviceChanges ?: 0,
                allSupplementaryTickets = apiModel.supplementaryTickets.map { Companion.fromSupplementaryApi(it.ticketSupplementaryFragment) },
                completedActivationTimeChanges = apiModel.completedActivationTimeChanges ?: 0,
                remainingActivationTimeChanges = apiModel.remainingActivationTimeChanges ?: 0,
                extendsTicketId = apiModel.extendsTicket?.id,
                tags = tags,
                isReceiptAvailable = apiModel.hasReceipt && apiModel.isReceiptReady,
                isReisTicket = tags.contains(TicketTag.Reis),
                canStartAlroTix = apiModel.canStartAlroTix ?: false,
                alroTix = apiModel.alroTix?.alroTixFragment?.let { AlroTix.fromFragment(it) },
                refundInfo =
                    TicketRefundInfo(
                        refundableAmount = apiModel.refundable.refundableAmount,
                        isRefundable = apiModel.refundable.isRefundable,
                        feeAmount = apiModel.refundable.feeAmount,
                        restAmount = apiModel.refundable.restAmount,
                    ),
            )
        }

        /**
         * Every supplement gets an empty supplement list, the default empty tags, no AlroTix,
         * isReisTicket false and a non-refundable refund info, whatever the fragment holds. The
         * empty list keeps the cumulativeExpirationDate recursion to one level.
         */
        fun fromSupplementaryApi(apiModel: TicketSupplementaryFragment): TicketOld =
            TicketOld(
                id = apiModel.id,
                readableId = apiModel.readableId,
                ticketType = TicketType.fromString(apiModel.ticketType.rawValue),
                ticketTypeText = apiModel.ticketTypeText?.textFragment?.let { Text.fromDto(it) },
                passengers = apiModel.passengers.map { Passenger.fromApiModel(it.passengerFragment) },
                zoneFrom = Zone.toZoneV2(Zone.fromApiZone(apiModel.zoneFrom.zoneFragment)),
                zoneFromText = null,
                zoneTo = apiModel.zoneTo?.zoneFragment?.let { Zone.fromApiZone(it) }?.let { Zone.toZoneV2(it) },
                zoneToText = null,
                numberOfZones = apiModel.numberOfZones,
                zoneList = apiModel.zoneList.map { Zone.toZoneV2(Zone.fromApiZone(it.zoneFragment)) },
                zoneListText = null,
                validAllZones = apiModel.validAllZones,
                price = PriceWithVatPercentage.fromApiModel(apiModel = apiModel.price.priceWithVatPercentageFragment),
                basePrice = PriceWithVatPercentage.fromApiModel(apiModel = apiModel.basePrice.priceWithVatPercentageFragment),
                activationDateTime = apiModel.activationDate.toLocalDateTime(),
                expirationDateTime = apiModel.expirationDate.toLocalDateTime(),
                state = Validity.parse(apiModel.state.rawValue),
                orderId = apiModel.orderId,
                isActiveOnThisDevice = apiModel.isActiveOnThisDevice,
                remainingDeviceChanges = apiModel.remainingDeviceChanges ?: 0,
                completedDeviceChanges = apiModel.completedDeviceChanges ?: 0,
                allSupplementaryTickets = emptyList(),
                completedActivationTimeChanges = apiModel.completedActivationTimeChanges ?: 0,
                remainingActivationTimeChanges = apiModel.remainingActivationTimeChanges ?: 0,
                extendsTicketId = apiModel.extendsTicket?.id,
                isReceiptAvailable = apiModel.hasReceipt && apiModel.isReceiptReady,
                isReisTicket = false,
                canStartAlroTix = false,
                alroTix = null,
                refundInfo = TicketRefundInfo.notRefundable,
            )
    }
}
