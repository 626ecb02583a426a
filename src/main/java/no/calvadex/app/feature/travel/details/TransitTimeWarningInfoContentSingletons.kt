/*
 * Exposes one composable lambda that draws TransitTimeWarningInfoContent with a fixed heading,
 * fifty words of LoremIpsum text joined by commas, an illustration resource and two button
 * callbacks that do nothing.
 */
package no.calvadex.app.feature.travel.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import no.calvadex.app.AppResources

object TransitTimeWarningInfoContentSingletons {
    /**
     * Stored once in the object, so every caller gets the same lambda instance.
     */
    val interchangeInfoLambda: @Composable () -> Unit = {
        composeInterchangeInfo()
    }

    @Composable
    private fun composeInterchangeInfo() {
        TransitTimeWarningInfoContent(
            heading = "Interchange",
            text = LoremIpsum(50).values.joinToString(),
            imageRes = AppResources.Dimens.illustration,
            onPrimaryButtonClick = ::ignoreFirstAction,
            onSecondaryButtonClick = ::ignoreSecondAction,
        )
    }

    /**
     * Both handlers are empty, so pressing either button changes nothing.
     */
    private fun ignoreFirstAction() {}

    private fun ignoreSecondAction() {}
}
