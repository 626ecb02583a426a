/*
 * Supplies two composable lambdas that render a TransitSituationsItem with one sample situation
 * and the Metro preview colour, differing only in icon height (50 dp versus 60 dp); every callback
 * is a function that does nothing.
 */
package travel.details.detailitems

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import no.calvadex.app.compose.common.TransportModePreviewColor
import app.feature.situation.SituationSamples
import no.calvadex.app.feature.travel.details.TravelDetailsItem.SituationsItem
import no.calvadex.app.feature.travel.model.TransportMode

@Suppress("UnusedPrivateMember")
object SituationsItemSingletons {

    /**
     * Private, so it is reached only through smallPreview.
     */
    @Composable
    private fun smallSituationsItem() =
        TransitSituationsItem(
            situationsItem = SituationsItem(
                situations = listOf(SituationSamples.sampleSituation),
                modeColor = TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                topLine = ::emptySmallPrimaryAction,
            ),
            iconHeight = 50.dp,
            connector = ::emptySmallSecondaryAction,
        )

    /**
     * References to these no-op functions fill the topLine and connector callbacks.
     */
    private fun emptySmallPrimaryAction() = Unit
    private fun emptySmallSecondaryAction() = Unit

    /**
     * Wrapping the call in a lambda lets callers pass the preview around as a value.
     */
    val smallPreview = @Composable { smallSituationsItem() }

    @Composable
    private fun largeSituationsItem() =
        TransitSituationsItem(
            situationsItem = SituationsItem(
                situations = listOf(SituationSamples.sampleSituation),
                modeColor = TransportModePreviewColor.composePreviewColor(TransportMode.Metro),
                topLine = ::emptyLargePrimaryAction,
            ),
            iconHeight = 60.dp,
            connector = ::emptyLargeSecondaryAction,
        )

    private fun emptyLargePrimaryAction() = Unit
    private fun emptyLargeSecondaryAction() = Unit
    /**
     * Mirrors smallPreview with the 60 dp icon.
     */
    val largePreview = @Composable { largeSituationsItem() }
}
