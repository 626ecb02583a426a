/*
 * Defines a closed, serializable set of terms routes: data objects for those that take no
 * arguments, and data classes whose fields are the arguments each route carries.
 */
package no.calvadex.app.feature.profile.terms

import kotlinx.serialization.Serializable

/**
 * Being sealed, its subtypes are fixed at compile time, so a when over TermsRoute can be
 * exhaustive.
 */
@Serializable
public sealed interface TermsRoute {
    @Serializable
    public data object Graph : TermsRoute

    @Serializable
    public data class TermsPrivacy(
        val isComingFromConfirmation: Boolean,
    ) : TermsRoute

    @Serializable
    public data object AgeStorage : TermsRoute

    @Serializable
    public data class FenteTixVehicleConsent(
        val vendor: String,
    ) : TermsRoute

    @Serializable
    public data class FenteTixVehicleTerms(
        val agreementId: String,
        val agreementName: String,
        val agreementNavTitle: String,
    ) : TermsRoute

    @Serializable
    public data object AlroTixTerms : TermsRoute

    @Serializable
    public data class DrtConsent(
        val agreementId: String,
        val agreementTitle: String,
        val privacyStatementUrl: String,
    ) : TermsRoute

    @Serializable
    public data object DrtConsentRemoved : TermsRoute
}
