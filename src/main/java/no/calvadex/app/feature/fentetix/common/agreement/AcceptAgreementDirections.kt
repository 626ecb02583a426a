/*
 * Sealed, serializable set of destinations for agreeing to a vendor's terms: accept the agreement,
 * verify age, or show that the user is too young. Each case carries only the data its step needs,
 * and kotlinx.serialization lets every case be encoded and restored.
 */
package no.calvadex.app.feature.fentetix.common.agreement

import androidx.annotation.StringRes
import kotlinx.serialization.Serializable
import no.calvadex.app.feature.fentetix.common.ageverification.AgeVerificationUnderagedSource
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

@Serializable
sealed class AcceptAgreementDirections {
    /**
     * messageStringRes must be an Android string resource id when set, and defaults to null.
     */
    @Serializable
    data class AcceptFenteTixAgreement(
        val agreementId: String?,
        val vendor: Vendor,
        val rentalProductType: RentalProductType,
        val agreementMinimumAge: Int?,
        val privacyStatementUrl: String?,
        @StringRes val messageStringRes: Int? = null,
    ) : AcceptAgreementDirections()

    /**
     * Unlike the nullable agreementId, storeAgeAgreementId is always required here.
     */
    @Serializable
    data class AgeVerification(
        val agreementId: String?,
        val vendor: Vendor,
        val rentalProductType: RentalProductType,
        val hasOptedOutOfStoreAgeAgreement: Boolean,
        val agreementMinimumAge: Int?,
        val storeAgeAgreementId: String,
        val privacyStatementUrl: String?,
    ) : AcceptAgreementDirections()

    /**
     * Has no agreement id or privacy URL, only vendor, age limit and source.
     */
    @Serializable
    data class NotOldEnough(
        val vendor: Vendor,
        val agreementMinimumAge: Int?,
        val source: AgeVerificationUnderagedSource,
    ) : AcceptAgreementDirections()
}
