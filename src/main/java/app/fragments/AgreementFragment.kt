package app.fragments

import com.apollographql.apollo.api.Fragment

/**
 * Agreement type
 *
 * @property id Agreement Id
 * @property name Agreement's name
 * @property legalText Legal text
 * @property version Agreement version
 * @property needsExplicitConsent is explicit consent needed for this agreement to be signed
 * @property privacyStatementUrl Privacy statement URL
 */
data class AgreementFragment(
        val agreementSummary: AgreementSummary?,
        val id: String,
        val name: String,
        val legalText: String,
        val version: Int,
        val needsExplicitConsent: Boolean,
        val privacyStatementUrl: String?,
        val minimumAge: Int?
) : Fragment.Data {
    /**
     * Agreement related type
     */
    data class AgreementSummary(
            val __typename: String,
            val agreementSummaryFragment: AgreementSummaryFragment
    )
}
