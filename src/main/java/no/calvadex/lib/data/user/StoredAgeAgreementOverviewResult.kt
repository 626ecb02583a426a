/*
 * Bundles stored agreements with a nullable user age, latest agreement id and accepted agreement
 * id.
 */
package no.calvadex.lib.data.user

import no.calvadex.lib.data.user.model.Agreement

data class StoredAgeAgreementOverviewResult(
    val agreements: List<Agreement>,
    val userAge: Int?,
    val latestAgreementId: String?,
    val acceptedAgreementId: String?
)
