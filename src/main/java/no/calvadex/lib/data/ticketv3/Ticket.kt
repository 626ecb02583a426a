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
 * Ticket state comes from the server, but the validity checks below also compare dates against the
 * device clock. A server state of VALID, PENDING or EXPIRED takes precedence over the clock in
 * each check.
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
    override val extraFields: List<ExtraField>,
    override val passengers: List<Passenger>,
    override val tags: List<TicketTag> = emptyList(),
    override val price: PriceWithVatPercentage,
    override val readableId: String,
    override val readableTicketType: ReadableTicketType,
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
    // Uses the effective expiration, so a ticket past its own end but covered by a supplement is
    // not expired unless the server state is EXPIRED. A null expiration never counts as expired by
    // time.
    override val isExpired
        get() =
            getEffectiveExpiration()?.isBefore(LocalDateTime.now()) == true || this.state == TicketValidityV2.EXPIRED

    private fun isActivationPast() = activationDateTime.isBefore(LocalDateTime.now())

    val hasActiveSupplement: Boolean
        get() = findActiveSupplement() != null

    val hasPendingSupplement: Boolean
        get() = findPendingSupplement() != null

    // Also matches valid supplements, so hasPendingSupplement is true whenever hasActiveSupplement
    // is. The first match in list order wins.
    fun findPendingSupplement() = if (isActiveOnThisDevice) {
        supplementaryTickets.firstOrNull {
            it.isActiveOnThisDevice && (it.isValid || it.findActiveTicket)
        }
    } else null

    // Null when this ticket is not active on this device, even if a supplement is.
    fun findActiveSupplement() = if (isActiveOnThisDevice) {
        supplementaryTickets.firstOrNull { it.isActiveOnThisDevice && it.isValid }
    } else null

    // && binds tighter than ||, so this is (not yet started and not expired) or state PENDING.
    val findActiveTicket: Boolean
        get() = !isActivationPast() && !isExpired || this.state == TicketValidityV2.PENDING

    // Read as (started and not expired) or state VALID. An activation time exactly equal to now is
    // not yet past.
    val isValid: Boolean
        get() = isActivationPast() && !isExpired || this.state == TicketValidityV2.VALID

    // A zero or negative device-change count blocks activation, even for a valid ticket.
    val canBeActivated: Boolean
        get() = !isActiveOnThisDevice && (isValid || findActiveTicket) && remainingDeviceChanges > 0

    val hasSpecialTag: Boolean
        get() = tags.contains(TicketTag.Reis)

    val hasExtendsTicket: Boolean
        get() = extendsTicket != null

    // False only when both counts are zero, so a ticket that has used up its changes still reports
    // true.
    val hasRemainingChanges: Boolean
        get() = remainingActivationTimeChanges != 0 || completedActivationTimeChanges != 0

    // Builds an offer request for a supplement to this ticket. With no zoneTo, the request uses
    // zoneFrom as both ends, for example 1 to 1.
    fun toTicketOffersInput() = TicketOffersInput(
        zoneFrom = ZoneV2.toZone(zoneFrom).id,
        zoneTo = zoneTo?.let { ZoneV2.toZone(it).id } ?: ZoneV2.toZone(zoneFrom).id,
        type = TicketType.SUPPLEMENTARY,
        passengers = passengers.map { it.toPassengerInput() },
        ticketId = id,
        zones = zoneList.map { ZoneV2.toZone(it).id },
        source = ZoneSource.ZoneSelection
    )

    // An expired ticket is extended by a still valid supplement on this device.
    fun getEffectiveExpiration(): LocalDateTime? {
        // With no pending supplement, including whenever this ticket is not active on this device,
        // the ticket's own expiration applies, which may be null.
        val supplement = this.findPendingSupplement() ?: return this.expirationDateTime
        val now = LocalDateTime.now()
        // Falls back to the supplement only when this ticket's own expiration has passed and the
        // supplement's runs past now. A null expiration on either side keeps this ticket's own
        // value.
        return if (this.expirationDateTime?.isBefore(now) == true &&
            supplement.getEffectiveExpiration()?.isAfter(now) == true
        ) {
            // This recursion stops after one level for supplements built by fromApiModel, because
            // their supplement list is always empty.
            supplement.getEffectiveExpiration()
        } else {
            this.expirationDateTime
        }
    }

    companion object {
        fun fromNewApiModel(apiModel: TicketFragmentV3) = Ticket(
            id = apiModel.ticketIdAlias,
            ticketType = apiModel.zoneTicketTypeFlag,
            orderId = apiModel.orderId,
            validAllZones = apiModel.isValidAllZones,
            zoneList = apiModel.zoneListAlias.map { ZoneV2.fromFragment(it.zoneFragmentAlias) },
            basePrice = PriceWithVatPercentage.fromValue(apiModel.basePriceAlias.priceFragment),
            expirationDateTime = apiModel.expirationDateAlias?.toLocalDateTime(),
            extraFields = apiModel.extraFieldsAlias.map { ExtraField.fromFragment(it.extraFieldFragmentAlias) },
            passengers = apiModel.passengersAlias.map { Passenger.fromFragment(it.passengerFragmentAlias) },
            tags = apiModel.zoneTicketTypeAlias.map { TicketTag.fromString(it) },
            price = PriceWithVatPercentage.fromValue(apiModel.priceAlias.priceFragment),
            readableId = apiModel.readableIdAlias,
            readableTicketType = ReadableTicketType(
                typeName = apiModel.readableTicketTypeAlias.typeName,
                label = apiModel.readableTicketTypeAlias.label
            ),
            refundable = TicketRefundInfo(
                amount = apiModel.refundableAlias.amount,
                included = apiModel.refundableAlias.included,
                vat = apiModel.refundableAlias.vat,
                vatPercentage = apiModel.refundableAlias.percentage
            ),
            excludedTransportModes = apiModel.excludedTransportModesAlias.map {
                TicketTransportMode.fromString(
                    it
                )
            },
            icon = apiModel.iconAlias.iconFragment.toDisplayText(),
            activationDateTime = apiModel.activationDate.toLocalDateTime(),
            zoneFrom = ZoneV2.fromFragment(apiModel.zoneFromAlias.zoneFragment),
            zoneTo = apiModel.zoneToAlias?.zoneFragment?.let { ZoneV2.fromFragment(it) },
            completedActivationTimeChanges = apiModel.completedActivationTimeChangesAlias,
            completedDeviceChanges = apiModel.completedDeviceChangesAlias,
            extendsTicket = apiModel.extendsTicketAlias,
            isActiveOnThisDevice = apiModel.isActiveOnThisDevice,
            numberOfZones = apiModel.numberOfZonesAlias,
            remainingActivationTimeChanges = apiModel.remainingActivationTimeChanges,
            remainingDeviceChanges = apiModel.remainingDeviceChanges,
            state = TicketValidityV2.fromValue(apiModel.stateAlias.name),
            canBuyDrabeNex = apiModel.canBuyDrabeNexAlias,
            lastPossibleStartTime = apiModel.lastPossibleStartTimeAlias?.toLocalDateTime(),
            supplementaryTickets = apiModel.supplementaryTicketsAlias.map {
                // Supplements are mapped with fromApiModel, so they get no supplements or
                // recurring sale of their own.
                fromApiModel(it.drabeNexFragment)
            },
            isReceiptReady = apiModel.isReceiptAvailableAlias,
            canStartAlroTix = apiModel.canStartAlroTixFlag ?: false,
            showCopyTicketNumberModal = apiModel.isShowCopyTicketNumber,
            alroTix = apiModel.alroTixFragmentAlias?.let {
                AlroTix.fromFragment(it.alroTixFragment)
            },
        )

        /**
         * Fixed values: a supplement cannot buy further supplements, always reports
         * canStartAlroTix as true, and has no recurring sale.
         */
        fun fromApiModel(apiModel: DrabeNexFragmentV3) = Ticket(
            id = apiModel.ticketId,
            ticketType = apiModel.ticketTypeValue,
            orderId = apiModel.orderId,
            validAllZones = apiModel.isValidAllZones,
            zoneList = apiModel.zoneListValue.map { ZoneV2.fromFragment(it.zoneFragmentV2Value) },
            basePrice = PriceWithVatPercentage.fromValue(apiModel.basePriceValue.priceFragment),
            expirationDateTime = apiModel.expirationDateValue?.toLocalDateTime(),
            extraFields = apiModel.extraFieldsValue.map { ExtraField.fromFragment(it.extraFieldFragmentValue) },
            passengers = apiModel.passengersValue.map { Passenger.fromFragment(it.passengerFragmentV2Value) },
            tags = apiModel.tagsValue.map { TicketTag.fromString(it) },
            price = PriceWithVatPercentage.fromValue(apiModel.priceValue.priceFragment),
            readableId = apiModel.readableIdValue,
            readableTicketType = ReadableTicketType(
                typeName = apiModel.readableTicketTypeValue.typeName,
                label = apiModel.readableTicketTypeValue.label
            ),
            refundable = TicketRefundInfo(
                amount = apiModel.refundableValue.amount,
                included = apiModel.refundableValue.included,
                vat = apiModel.refundableValue.vat,
                vatPercentage = apiModel.refundableValue.percentage
            ),
            excludedTransportModes = apiModel.excludedTransportModes.map { TicketTransportMode.fromString(it) },
            icon = apiModel.iconValue.iconFragment.toDisplayText(),
            activationDateTime = apiModel.activationDate.toLocalDateTime(),
            zoneFrom = ZoneV2.fromFragment(apiModel.zoneFromValue.zoneFragment),
            zoneTo = apiModel.zoneToValue?.zoneFragmentV2Value?.let { ZoneV2.fromFragment(it) },
            completedActivationTimeChanges = apiModel.completedActivationTimeChanges,
            completedDeviceChanges = apiModel.completedDeviceChanges,
            extendsTicket = apiModel.extendsTicket,
            isActiveOnThisDevice = apiModel.isActiveOnThisDeviceValue,
            numberOfZones = apiModel.numberOfZones,
            remainingActivationTimeChanges = apiModel.remainingActivationTimeChanges,
            remainingDeviceChanges = apiModel.remainingDeviceChanges,
            state = TicketValidityV2.fromValue(apiModel.state.name),
            lastPossibleStartTime = apiModel.lastPossibleStartTime?.toLocalDateTime(),
            supplementaryTickets = emptyList(),
            isReceiptReady = apiModel.isReceiptAvailableValue,
            showCopyTicketNumberModal = apiModel.isShowCopyTicketNumber,
            canBuyDrabeNex = false,
            canStartAlroTix = true,
            alroTix = null
        )
    }
}
