/*
 * Gives each API purchase problem a parcelable object, with its wire value kept in code, so it can
 * be passed between Android components. fromProblem converts by comparing the API value's rawValue
 * string against these codes, not by enum identity.
 */
package no.calvadex.lib.data.ticketV2.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.api.operations.type.CreateTicketFromOfferProblemType

/**
 * Mirrors the `CreateTicketFromOfferProblemType` enum, with an extra UnknownProblem object
 * that is returned for unknown problem types.
 */
@Parcelize
sealed class PurchaseProblem(val code: String) : Parcelable {
    @Parcelize
    data object NoOfferWithGivenOfferIdFound : PurchaseProblem("NO_OFFER_WITH_GIVEN_OFEER_ID_FOUND")

    @Parcelize
    data object NoOfferAlternativesFound : PurchaseProblem("NO_OFFER_ALTERNATIVES_FOUND")

    @Parcelize
    data object NoCacheClientAvailable : PurchaseProblem("NO_CACHE_CLIENT_AVAILABLE")

    @Parcelize
    data object AgreementNotAccepted : PurchaseProblem("AGREEMENT_NOT_ACCEPTED")

    @Parcelize
    data object UnknownProblem : PurchaseProblem("UNKNOWN_PROBLEM")

    companion object {
        /**
         * Comparison is exact and case-sensitive: a rawValue of AGREEMENT_NOT_ACCEPTED gives
         * AgreementNotAccepted, while agreement_not_accepted gives UnknownProblem.
         */
        fun fromProblem(problem: CreateTicketFromOfferProblemType): PurchaseProblem {
            return when (problem.rawValue) {
                NoOfferWithGivenOfferIdFound.code -> NoOfferWithGivenOfferIdFound
                NoOfferAlternativesFound.code -> NoOfferAlternativesFound
                NoCacheClientAvailable.code -> NoCacheClientAvailable
                AgreementNotAccepted.code -> AgreementNotAccepted
                else -> UnknownProblem
            }
        }
    }
}
