/*
 * Models a ticket together with the supplementary tickets attached to it, and works out from
 * timestamps and the server state whether it is valid, pending, expired or can be moved to this
 * device. The two factory methods build it from the API fragments. `fromNewApiModel` builds the
 * main ticket and sends each supplement through `fromApiModel`, which gives it an empty supplement
 * list, so nesting stops after one level. The validity getters, the supplement lookups and
 * `getEffectiveExpiration` call each other. Each one reads `LocalDateTime.now()` on its own, so
 * two reads a moment apart can give different answers.
 */
package no.calvadex.lib.data.ticketv3

import productfilter.model.DisplayText
import app.fragments.DrabeNexFragmentV3
import app.fragments.TicketFragmentV3
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import no.calvadex.lib.data.common.toDisplayText
import no.calvadex.lib.data.ticketV2.model.PriceWithVatPercentage
import no.calvadex.lib.data.ticketV2.model.AlroTix
import no.calvadex.lib.data.ticketV2.model.TicketOffersInput
import no.calvadex.lib.data.ticketV2.model.TicketRefundInfo
import no.calvadex.lib.data.ticketV2.model.TicketTag
import no.calvadex.lib.data.ticketV2.model.TicketType
import no.calvadex.lib.data.ticketV2.model.ZoneSource
import no.calvadex.lib.data.zone.ZoneV2

/**
 * Both Parcelable and kotlinx-serializable. The three `LocalDateTime` fields need the explicit
 * serializer annotation because the type has no built-in serializer.
 */
@Parcelize
@Serializable
data class Ticket(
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
    override val tags: List<TicketTag> = emptyList(),
    override val price: PriceWithVatPercentage,
    override val readableId: String,
    override val readableTicketType: ProductText,
    override val refundable: TicketRefundInfo,
    override val excludedTransportModes: List<TicketTransportMode>,
    override val icon: DisplayText,
    @Serializable(with = LocalDateTimeSerializer::class)
    val activationDateTime: LocalDateTime,
    val zoneFrom: ZoneV2,
    val zoneTo: ZoneV2?,
    val completedActivationTimeChanges: Int,
    val completedDeviceChanges: Int,
    val extendsTicket: String?,
    val isActiveOnThisDevice: Boolean,
    @Serializable(with = LocalDateTimeSerializer::class)
    val lastPossibleStartTime: LocalDateTime?,
    val numberOfZones: Int,
    val remainingActivationTimeChanges: Int,
    val remainingDeviceChanges: Int,
    val state: TicketValidityV2,
    val canBuyDrabeNex: Boolean,
    val supplementaryTickets: List<Ticket>,
    val isReceiptReady: Boolean,
    val canStartAlroTix: Boolean,
    val showCopyTicketNumberModal: Boolean,
    val alroTix: AlroTix?
) : Ticket2 {
    // Uses the effective expiration, so a ticket whose own expiry has passed is still not expired
    // while a pending supplement runs past now. A server state of EXPIRED makes it expired
    // whatever the dates say.
    override val isExpired
        get() =
            getEffectiveExpiration()?.isBefore(LocalDateTime.now()) == true || this.state == TicketValidityV2.EXPIRED

    // This is strictly before now, so a ticket activating at exactly this instant does not count
    // as past activation yet.
    private fun isActivationPast() = activationDateTime.isBefore(LocalDateTime.now())

    val hasActiveSupplement: Boolean
        get() = findActiveSupplement() != null

    val hasPendingSupplement: Boolean
        get() = findPendingSupplement() != null

    // Returns null at once unless this ticket is active on this device, so supplements never
    // extend a ticket held on another device.
    fun findPendingSupplement() = if (isActiveOnThisDevice) {
        supplementaryTickets.firstOrNull {
            // Takes the first supplement on this device that is either valid or not yet started.
            // That makes it a superset of `findActiveSupplement`, and list order decides which one
            // wins.
            it.isActiveOnThisDevice && (it.isValid || it.findActiveTicket)
        }
    } else null

    // Same gate as `findPendingSupplement`, but it only accepts a supplement that is valid now.
    fun findActiveSupplement() = if (isActiveOnThisDevice) {
        supplementaryTickets.firstOrNull { it.isActiveOnThisDevice && it.isValid }
    } else null

    // `&&` binds tighter than `||`, so this reads as "not yet activated and not expired" or
    // "server state is PENDING". With activation at 12:00, now at 11:00 and no expiry passed, it
    // is true.
    val findActiveTicket: Boolean
        get() = !isActivationPast() && !isExpired || this.state == TicketValidityV2.PENDING

    // Mirrors `findActiveTicket`: activation has passed and the ticket is not expired, or the
    // server reports VALID. A VALID state wins even over past expiry dates.
    val isValid: Boolean
        get() = isActivationPast() && !isExpired || this.state == TicketValidityV2.VALID

    // Needs a ticket that is not already on this device, is valid or upcoming, and has at least
    // one device change left. When `remainingDeviceChanges` is 0, activation is refused.
    val canBeActivated: Boolean
        get() = !isActiveOnThisDevice && (isValid || findActiveTicket) && remainingDeviceChanges > 0

    val hasSpecialTag: Boolean
        get() = tags.contains(TicketTag.Reis)

    val hasExtendsTicket: Boolean
        get() = extendsTicket != null

    // True if any activation-time change is left or any has already been made. It is false only
    // when both counters are 0.
    val hasRemainingChanges: Boolean
        get() = remainingActivationTimeChanges != 0 || completedActivationTimeChanges != 0

    // Builds the offer request for buying a supplement that extends this ticket. It reuses this
    // ticket's zones and passengers and sets this ticket's id as `extendsTicketId`.
    fun toTicketOffersInput() = TicketOffersInput(
        zoneFrom = ZoneV2.toZone(zoneFrom).id,
        zoneTo = zoneTo?.let { ZoneV2.toZone(it).id } ?: ZoneV2.toZone(zoneFrom).id,
        ticketType = TicketType.SUPPLEMENTARY,
        passengers = passengers.map { it.toPassengerInput() },
        extendsTicketId = id,
        zoneList = zoneList.map { ZoneV2.toZone(it).id },
        zoneSource = ZoneSource.ZoneSelection
    )

    // An expired ticket is extended by a still valid supplement on this device.
    fun getEffectiveExpiration(): LocalDateTime? {
        // With no pending supplement, the result is this ticket's own expiration, which may be
        // null.
        val supplement = this.findPendingSupplement() ?: return this.expirationDateTime
        val now = LocalDateTime.now()
        // Extends only when this ticket's own expiry has passed and the supplement's expiry is
        // still ahead. For example, ticket expiry 10:00, now 10:30 and supplement expiry 11:00
        // give 11:00. A null expiry on either side keeps the ticket's own value.
        return if (this.expirationDateTime?.isBefore(now) == true &&
            supplement.getEffectiveExpiration()?.isAfter(now) == true
        ) {
            // This recurses into the supplement. A supplement built by `fromApiModel` has no
            // supplements of its own, so the recursion stops there.
            supplement.getEffectiveExpiration()
        } else {
            // Also reached when the ticket has not expired yet. A supplement never shortens or
            // extends a ticket that is still running.
            this.expirationDateTime
        }
    }

    companion object {
        /**
         * Maps the main ticket fragment. Unlike `fromApiModel`, it drops null tags and null
         * transport modes, and it turns a missing `canStartAlroTix` into false.
         */
        fun fromNewApiModel(apiModel: TicketFragmentV3) = Ticket(
            id = apiModel.id,
            ticketType = apiModel.ticketType,
            orderId = apiModel.orderId,
            validAllZones = apiModel.validAllZones,
            zoneList = apiModel.zoneList.map { ZoneV2.fromFragment(it.zoneFragmentV2) },
            basePrice = PriceWithVatPercentage.fromApiModel(apiModel.basePrice.priceWithVatPercentageFragment),
            expirationDateTime = apiModel.expirationDate?.toLocalDateTime(),
            extraFields = apiModel.extraFields.map { ExtraInfoField.fromModel(it.extraFieldFragment) },
            passengers = apiModel.passengers.map { PassengerV2.fromApiModel(it.passengerFragmentV2) },
            tags = apiModel.tags.filterNotNull().map { TicketTag.fromTag(it) },
            price = PriceWithVatPercentage.fromApiModel(apiModel.price.priceWithVatPercentageFragment),
            readableId = apiModel.readableId,
            readableTicketType = ProductText(
                description = apiModel.readableTicketType.description,
                productName = apiModel.readableTicketType.productName
            ),
            refundable = TicketRefundInfo(
                refundableAmount = apiModel.refundable.refundableAmount,
                isRefundable = apiModel.refundable.isRefundable,
                feeAmount = apiModel.refundable.feeAmount,
                restAmount = apiModel.refundable.restAmount
            ),
            excludedTransportModes = apiModel.excludedTransportModes.filterNotNull().map {
                // This runs after `filterNotNull`, so `fromCode` never receives a null from this
                // list.
                TicketTransportMode.fromCode(
                    it
                )
            },
            icon = toDisplayText(apiModel.icon.iconFragment),
            activationDateTime = apiModel.activationDate.toLocalDateTime(),
            zoneFrom = ZoneV2.fromFragment(apiModel.zoneFrom.zoneFragmentV2),
            zoneTo = apiModel.zoneTo?.zoneFragmentV2?.let { ZoneV2.fromFragment(it) },
            completedActivationTimeChanges = apiModel.completedActivationTimeChanges,
            completedDeviceChanges = apiModel.completedDeviceChanges,
            extendsTicket = apiModel.extendsTicket,
            isActiveOnThisDevice = apiModel.isActiveOnThisDevice,
            numberOfZones = apiModel.numberOfZones,
            remainingActivationTimeChanges = apiModel.remainingActivationTimeChanges,
            remainingDeviceChanges = apiModel.remainingDeviceChanges,
            state = TicketValidityV2.parse(apiModel.state.name),
            canBuyDrabeNex = apiModel.canBuyDrabeNex,
            lastPossibleStartTime = apiModel.lastPossibleStartTime?.toLocalDateTime(),
            supplementaryTickets = apiModel.supplementaryTickets.map {
                // Each supplement goes through the supplement mapper, which sets its own
                // `supplementaryTickets` to empty.
                fromApiModel(it.drabeNexFragmentV3)
            },
            isReceiptReady = apiModel.isReceiptAvailable,
            canStartAlroTix = apiModel.canStartAlroTix ?: false,
            showCopyTicketNumberModal = apiModel.showCopyTicketNumber,
            alroTix = apiModel.alroTix?.let {
                // A missing `alroTix` fragment maps to null rather than to an empty value.
                AlroTix.fromFragment(it.alroTixFragment)
            },
        )

        /**
         * Fixed values: a supplement cannot buy further supplements, always reports
         * canStartAlroTix as true, and has no recurring sale.
         */
        fun fromApiModel(apiModel: DrabeNexFragmentV3) = Ticket(
            id = apiModel.id,
            ticketType = apiModel.ticketType,
            orderId = apiModel.orderId,
            validAllZones = apiModel.validAllZones,
            zoneList = apiModel.zoneList.map { ZoneV2.fromFragment(it.zoneFragmentV2) },
            basePrice = PriceWithVatPercentage.fromApiModel(apiModel.basePrice.priceWithVatPercentageFragment),
            expirationDateTime = apiModel.expirationDate?.toLocalDateTime(),
            extraFields = apiModel.extraFields.map { ExtraInfoField.fromModel(it.extraFieldFragment) },
            passengers = apiModel.passengers.map { PassengerV2.fromApiModel(it.passengerFragmentV2) },
            tags = apiModel.tags.map { TicketTag.fromTag(it) },
            price = PriceWithVatPercentage.fromApiModel(apiModel.price.priceWithVatPercentageFragment),
            readableId = apiModel.readableId,
            readableTicketType = ProductText(
                description = apiModel.readableTicketType.description,
                productName = apiModel.readableTicketType.productName
            ),
            refundable = TicketRefundInfo(
                refundableAmount = apiModel.refundable.refundableAmount,
                isRefundable = apiModel.refundable.isRefundable,
                feeAmount = apiModel.refundable.feeAmount,
                restAmount = apiModel.refundable.restAmount
            ),
            excludedTransportModes = apiModel.excludedTransportModes.map { TicketTransportMode.fromCode(it) },
            icon = toDisplayText(apiModel.icon.iconFragment),
            activationDateTime = apiModel.activationDate.toLocalDateTime(),
            zoneFrom = ZoneV2.fromFragment(apiModel.zoneFrom.zoneFragmentV2),
            zoneTo = apiModel.zoneTo?.zoneFragmentV2?.let { ZoneV2.fromFragment(it) },
            completedActivationTimeChanges = apiModel.completedActivationTimeChanges,
            completedDeviceChanges = apiModel.completedDeviceChanges,
            extendsTicket = apiModel.extendsTicket,
            isActiveOnThisDevice = apiModel.isActiveOnThisDevice,
            numberOfZones = apiModel.numberOfZones,
            remainingActivationTimeChanges = apiModel.remainingActivationTimeChanges,
            remainingDeviceChanges = apiModel.remainingDeviceChanges,
            state = TicketValidityV2.parse(apiModel.state.name),
            lastPossibleStartTime = apiModel.lastPossibleStartTime?.toLocalDateTime(),
            supplementaryTickets = emptyList(),
            isReceiptReady = apiModel.isReceiptAvailable,
            showCopyTicketNumberModal = apiModel.showCopyTicketNumber,
            canBuyDrabeNex = false,
            canStartAlroTix = true,
            alroTix = null
        )
    }
}
