/*
 * Holds a composable lambda that renders NotOldEnoughContent with fixed sample data: four vendors,
 * a back action that does nothing, and an error text, so the error message shows as well.
 */
package no.calvadex.app.feature.fentetix.common.ageverification.notoldenough

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R

object NotOldEnoughScreenSingletons {
    /**
     * The lambda calls stringResource, so it can only be invoked inside a composition, as the
     * preview does. The first three vendors format their numeric limit into vendorAgeLimit (15, 15
     * and 18). The last vendor uses its own resource with no argument.
     */
    val notOldEnoughLambda: @Composable () -> Unit = {
        NotOldEnoughContent(
            onNavigateBack = { },
            vendorList = listOf(
                VendorNameIconAndAgeLimit(
                    name = "Voi",
                    icon = R.drawable.voiIcon,
                    ageLimitText = stringResource(R.string.vendorAgeLimit, 15),
                ),
                VendorNameIconAndAgeLimit(
                    name = "Oslo Bysykkel",
                    icon = R.drawable.bysykkelIcon,
                    ageLimitText = stringResource(R.string.vendorAgeLimit, 15),
                ),
                VendorNameIconAndAgeLimit(
                    name = "Ryde",
                    icon = R.drawable.rydeIcon,
                    ageLimitText = stringResource(R.string.vendorAgeLimit, 18),
                ),
                VendorNameIconAndAgeLimit(
                    name = "Bolt",
                    icon = R.drawable.boltIcon,
                    ageLimitText = stringResource(R.string.boltAgeLimit),
                ),
            ),
            errorText = stringResource(R.string.notOldEnoughError),
        )
    }
}
