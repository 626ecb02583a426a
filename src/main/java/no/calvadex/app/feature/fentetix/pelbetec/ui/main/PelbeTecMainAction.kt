/*
 * Defines the closed set of actions for the PelbeTec main screen, from plain signals such as
 * opening settings to payloads carrying a rental id, an outstanding order, agreement details or a
 * vehicle. Because the class is sealed, a `when` over it can be exhaustive without an else branch,
 * so adding a subtype forces each such `when` to handle it.
 */
package no.calvadex.app.feature.fentetix.pelbetec.ui.main

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.pelbetec.PelbeTecRental
import app.fentetix.RentalVehicle
import app.order.model.OutstandingOrder
import no.calvadex.app.R
import no.calvadex.app.feature.fentetix.common.RentalFlowSource
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * Actions without data are data objects: singletons whose generated toString prints just their
 * name.
 */
sealed class PelbeTecMainAction {
    data object OpenAppSettings : PelbeTecMainAction()

    data object RequestLocationPermission : PelbeTecMainAction()

    data class DialPelbeTecSupport(
        val phoneNumber: String,
    ) : PelbeTecMainAction()

    data class ShowSupportChat(
        val rentalId: String,
    ) : PelbeTecMainAction()

    data object LaunchLoginActivity : PelbeTecMainAction()

    data object AddPaymentMethod : PelbeTecMainAction()

    data object ShowAccountBlockedDialog : PelbeTecMainAction()

    data object ClientVersionTooOld : PelbeTecMainAction()

    data class OpenOutstandingPaymentFlow(
        val order: OutstandingOrder,
    ) : PelbeTecMainAction()

    /**
     * The minimum age and privacy statement URL may be null here.
     */
    data class AgreementApprovalRequired(
        val id: String,
        val vendor: Vendor,
        val rentalProductType: RentalProductType,
        val agreementMinimumAge: Int?,
        val privacyStatementUrl: String?,
    ) : PelbeTecMainAction()

    /**
     * Unlike AgreementApprovalRequired, the minimum age is non-null and a store age agreement id
     * is always present.
     */
    data class AgeVerificationRequired(
        val id: String,
        val vendor: Vendor,
        val rentalProductType: RentalProductType,
        val hasOptedOutOfStoreAgeAgreement: Boolean,
        val agreementMinimumAge: Int,
        val storeAgeAgreementId: String,
        val privacyStatementUrl: String?,
    ) : PelbeTecMainAction()

    data class UserNotOldEnough(
        val vendor: Vendor,
        val agreementMinimumAge: Int?,
    ) : PelbeTecMainAction()

    data class OpenPelbeTecApp(
        val deepLink: String,
    ) : PelbeTecMainAction()

    /**
     * Every field has a default, so OpenMobilityTemporarilyClosed() with no arguments yields the
     * standard temporarily-closed icon and texts. Each field holds a resource id, not resolved
     * text or an image.
     */
    data class OpenMobilityTemporarilyClosed(
        @DrawableRes val icon: Int = R.drawable.ic_mobility_temporarily_closed,
        @StringRes val titleRes: Int = R.string.mobility_temporarily_closed_title,
        @StringRes val descriptionRes: Int = R.string.mobility_temporarily_closed_description,
        @StringRes val primaryButtonTextRes: Int = R.string.mobility_temporarily_closed_primary_button,
    ) : PelbeTecMainAction()

    data class ShowTutorial(
        val fenteTixVehicle: RentalVehicle,
        val rentalFlowSource: RentalFlowSource,
    ) : PelbeTecMainAction()

    data class ShowRentalSummary(
        val rental: PelbeTecRental,
    ) : PelbeTecMainAction()
}
