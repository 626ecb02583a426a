package no.calvadex.app.feature.fentetix.common.summary

import kotlinx.serialization.Serializable

/**
 * Defines the navigation routes for the rental summary flow.
 */
@Serializable
sealed class FenteTixRentalSummaryRoute {
    /** Route for the rental summary. */
    @Serializable
    data object Summary : FenteTixRentalSummaryRoute()

    /** Route for feedback on the rental. */
    @Serializable
    data object Feedback : FenteTixRentalSummaryRoute()

    /** Route for viewing the rental receipt. */
    @Serializable
    data object Receipt : FenteTixRentalSummaryRoute()

    /** Route for reis info. */
    @Serializable
    data object ReisInfo : FenteTixRentalSummaryRoute()
}
