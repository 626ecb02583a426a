/*
 * Bundles an agreement with its resolved display title and the terms route that opens it.
 */
package no.calvadex.app.feature.profile.help

import no.calvadex.app.feature.profile.terms.TermsRoute
import no.calvadex.lib.data.user.model.Agreement

data class FilteredTermsAndPrivacyAgreement(
    val agreement: Agreement,
    val title: String,
    val route: TermsRoute,
)
