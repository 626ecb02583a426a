package no.calvadex.app.feature.fentetix.common.ageverification.notoldenough

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R

/**
 * Fixed sample data for the not-old-enough screen, used by the preview below, so it renders
 * without a view model.
 */
object NotOldEnoughScreenSingletons {
    /**
     * The list is built inside the composable lambda because stringResource only works during
     * composition. Back is a no-op here. Bolt uses its own text instead of a numeric limit.
     */
    val notOldEnoughLambda: @Composable () -> Unit = {
        NotOldEnoughContent(
            onNavigateBack = { },
            vendorList = listOf(
                VendorNameIconAndAgeLimit(
                    vendorName = "Voi",
                    vendorIcon = R.drawable.voiIcon,
                    vendorAgeLimitText = stringResource(R.string.vendorAgeLimit, 15),
                ),
                VendorNameIconAndAgeLimit(
                    vendorName = "Oslo Bysykkel",
                    vendorIcon = R.drawable.bysykkelIcon,
                    vendorAgeLimitText = stringResource(R.string.vendorAgeLimit, 15),
                ),
                VendorNameIconAndAgeLimit(
                    vendorName = "Ryde",
                    vendorIcon = R.drawable.rydeIcon,
                    vendorAgeLimitText = stringResource(R.string.vendorAgeLimit, 18),
                ),
                VendorNameIconAndAgeLimit(
                    vendorName = "Bolt",
                    vendorIcon = R.drawable.boltIcon,
                    vendorAgeLimitText = stringResource(R.string.boltAgeLimit),
                ),
            ),
            errorText = stringResource(R.string.notOldEnoughError),
        )
    }
}
