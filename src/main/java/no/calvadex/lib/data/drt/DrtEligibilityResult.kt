package no.calvadex.lib.data.drt

import android.os.Parcelable
import app.graphql.IsEligibleForDemandResponsiveTransportQuery
import kotlinx.parcelize.Parcelize

/**
 * Sealed interface representing the possible outcomes of checking DRT eligibility.
 */
sealed interface DrtEligibilityResult {
    /**
     * User is eligible for DRT.
     *
     * @param agreementWithoutConsent Details about the agreement the user needs to accept, if any.
     */
    data class Eligible(
        val wouldHaveBeenEligibleIfLoggedIn: Boolean,
        val agreementWithoutConsent: Agreement?
    ) : DrtEligibilityResult {

        /**
         * Details about an agreement/contract the user needs to accept.
         */
        @Parcelize
        data class Agreement(
            val idOfNeededAgreement: String,
            val privacyStatementUrl: String?
        ) : Parcelable {
            companion object {
                /**
                 * A null agreement in the response maps to null, which Eligible reads as no
                 * agreement needing acceptance.
                 */
                fun fromResponse(agreement: IsEligibleForDemandResponsiveTransportQuery.Agreement?): Agreement? =
                    agreement?.let {
                        // Only the id is required. The privacy statement URL is copied through as
                        // is and may be null.
                        Agreement(
                            idOfNeededAgreement = it.id,
                            privacyStatementUrl = it.privacyStatementUrl
                        )
                    }
            }
        }
    }

    /** User is not eligible for DRT. */
    data object NotEligible : DrtEligibilityResult

    /**
     * Could not determine eligibility due to an error.
     */
    data object ErrorGettingEligibility : DrtEligibilityResult
}
