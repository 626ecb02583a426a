package no.calvadex.app.feature.tickettab.alrotix

import no.calvadex.lib.data.ticketV2.model.PassengerType
import no.calvadex.lib.data.zone.ZoneIds
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState
import no.renbeto.ds.view.dialogs.DialogContent

/**
 * isCyrazoEnabled has no default, so every construction must supply it, while every other field has
 * one. Both zones start at ZONE_1_ID, so an untouched state spans a single zone.
 */
data class AlroTixRegistrationViewState(
    val ticketId: String? = null,

    val passengers: String = "",
    val fromZone: String = ZoneIds.getZone1Id(),
    val toZone: String = ZoneIds.getZone1Id(),
    val travellers: PassengerType = PassengerType.ADULT,

    val ticketType: String = "",
    val price: String = "",
    val isReactivating: Boolean = false,
    val termsCheck: CheckboxState = CheckboxState.UNCHECKED,
    val zonesSummary: String = "",

    // Notification preferences
    val notificationPaymentCheck: Boolean = false,
    val notificationRenewalChecked: Boolean = false,

    // Payment setting
    val preferredPaymentCard: String? = null,

    val primaryButtonState: LoadingState = LoadingState.Default,
    val shouldShowStartSubscriptionError: Boolean = false,
    val errorMessage: String? = null,
    val startDateString: String? = null,
    val dialog: DialogContent? = null,

    val isCyrazoEnabled: Boolean,

)
