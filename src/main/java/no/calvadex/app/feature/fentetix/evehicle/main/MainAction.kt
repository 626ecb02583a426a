/*
 * Defines the closed set of actions a main screen can be handed, covering permission and login
 * prompts, rental summaries and ending a rental, payment and support flows, vendor deep links, age
 * and agreement gates, and error content. Most actions carry their data as immutable properties,
 * and argument-free cases are singleton objects. The companion object turns a rental error code
 * into ready-made icon, title and description resources.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.fentetix.RentalVehicle
import app.order.model.OutstandingOrder
import no.calvadex.app.AppResources
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.calvadex.lib.data.vehiclerental.model.VehicleRental
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalErrorCode

/**
 * Because the class is sealed, a `when` over MainAction that lists every subtype needs no else
 * branch, and adding a subtype makes such a `when` fail to compile until the new case is handled.
 */
sealed class MainAction {
    data object RequestLocationPermission : MainAction()

    data object LaunchLoginActivity : MainAction()

    data class ShowRentalSummary(
        val rental: VehicleRental,
    ) : MainAction()

    data object ShowNoPictureModal : MainAction()

    data object OpenAppSettings : MainAction()

    data object AddPaymentMethod : MainAction()

    data class EndRental(
        val rentalId: String,
        val eVehicleLite: EVehicleLite,
    ) : MainAction()

    data class OpenOutstandingPaymentFlow(
        val order: OutstandingOrder,
    ) : MainAction()

    data class ShowTutorial(
        val fenteTixVehicle: RentalVehicle,
        val rentalFlowSource: RentalFlowSource,
    ) : MainAction()

    data class OpenVendorApp(
        val deepLink: String,
    ) : MainAction()

    data class OpenCustomerSupportFlow(
        val emailBody: String,
        val eVehicleLite: EVehicleLite,
    ) : MainAction()

    data object ClientVersionTooOld : MainAction()

    data class UserNotOldEnough(
        val vendor: Vendor,
        val agreementMinimumAge: Int?,
    ) : MainAction()

    data class OpenMobilityTemporarilyClosed(
        @get:DrawableRes val icon: Int = AppResources.Dimens.mobilityTemporarilyClosedIcon,
        @get:StringRes val titleRes: Int = AppResources.StringIds.mobilityTemporarilyClosedTitle,
        @get:StringRes val descriptionRes: Int = AppResources.StringIds.mobilityTemporarilyClosedDescription,
        @get:StringRes val primaryButtonTextRes: Int = AppResources.StringIds.mobilityTemporarilyClosedPrimaryButton,
    ) : MainAction()

    /**
     * Carries the same vendor, product type, minimum age and privacy link as
     * AgeVerificationRequired, but without the opt-out flag or the store age agreement id.
     */
    data class AgreementApprovalRequired(
        val id: String,
        val vendor: Vendor,
        val rentalProductType: RentalProductType,
        val agreementMinimumAge: Int?,
        val privacyStatementUrl: String?,
    ) : MainAction()

    /**
     * Unlike the other ids here, storeAgeAgreementId is non-null. agreementMinimumAge and
     * privacyStatementUrl may still be null.
     */
    data class AgeVerificationRequired(
        val id: String,
        val vendor: Vendor,
        val rentalProductType: RentalProductType,
        val hasOptedOutOfStoreAgeAgreement: Boolean,
        val agreementMinimumAge: Int?,
        val storeAgeAgreementId: String,
        val privacyStatementUrl: String?,
    ) : MainAction()

    /**
     * This is a plain class, not a data class, so equality is by identity. Two results of
     * toErrorContent for the same code are never equal.
     */
    class ErrorContent(
        @DrawableRes val icon: Int,
        @StringRes val titleRes: Int,
        @StringRes val descriptionRes: Int,
    ) : MainAction()

    companion object {
        // Maps a rental error code to the content shown for it, or null when the code has none.
        fun toErrorContent(errorCode: VehicleRentalErrorCode) =
            when (errorCode) {
                VehicleRentalErrorCode.OutsideBusinessZone -> {
                    ErrorContent(
                        icon = AppResources.Dimens.outsideBusinessZoneIcon,
                        titleRes = AppResources.StringIds.outsideBusinessZoneTitle,
                        descriptionRes = AppResources.StringIds.outsideBusinessZoneDescription,
                    )
                }

                VehicleRentalErrorCode.InsideNoParkingZone -> {
                    ErrorContent(
                        icon = AppResources.Dimens.insideNoParkingZoneIcon,
                        titleRes = AppResources.StringIds.insideNoParkingZoneTitle,
                        descriptionRes = AppResources.StringIds.insideNoParkingZoneDescription,
                    )
                }

                VehicleRentalErrorCode.OutsideParkingZone -> {
                    ErrorContent(
                        icon = AppResources.Dimens.outsideParkingZoneIcon,
                        titleRes = AppResources.StringIds.outsideParkingZoneTitle,
                        descriptionRes = AppResources.StringIds.outsideParkingZoneDescription,
                    )
                }

                else -> null
            }
    }
}
