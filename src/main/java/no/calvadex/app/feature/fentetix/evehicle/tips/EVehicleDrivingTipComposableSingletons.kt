/*
 * Renders the driving tip content with one fixed view state built from app resources, exposed as a
 * composable lambda held by a singleton object.
 */
package no.calvadex.app.feature.fentetix.evehicle.tips

import androidx.compose.runtime.Composable
import no.calvadex.app.AppResources

object EVehicleDrivingTipComposableSingletons {
    /**
     * Created once with the object, so every caller gets the same lambda instance.
     */
    val drivingTipContentLambda: @Composable () -> Unit = {
        DrivingTipContentBody()
    }

    @Composable
    private fun DrivingTipContentBody() {
        // The empty onProgressEnd means nothing happens when the progress bar finishes.
        EVehicleDrivingTipContent(
            viewState =
                EVehicleDrivingTipViewState(
                    backgroundColor = AppResources.Colors.AzureWhite,
                    progressBarColor = AppResources.Colors.SilverWhite,
                    illustration = AppResources.Drawables.eVehicleDrivingPlaceholder,
                    title = AppResources.Strings.evehicleDrivingTipTitle,
                    description = AppResources.Strings.evehicleDrivingTipDescription,
                ),
            progressBarDuration = 0,
            skipProgressBar = false,
            onProgressEnd = {},
        )
    }
}
