package no.calvadex.app.feature.fentetix.common.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R

/**
 * Arguments are positional, so they must follow FenteTixRentalSummaryContent's parameter order; parameters
 * after the tenth keep their defaults.
 */
internal object FenteTixRentalSummaryContentSingletons {
    // Sample content with fixed values and no-op click handlers
    val contentLambda: @Composable () -> Unit = {
        FenteTixRentalSummaryContent(
            R.drawable.rentalIcon,
            stringResource(R.string.rentalTitle),
            "3 min",
            null,
            "17,50 kr",
            null,
            stringResource(R.string.rentalButtonText),
            {},
            {},
            {},
        )
    }
}
