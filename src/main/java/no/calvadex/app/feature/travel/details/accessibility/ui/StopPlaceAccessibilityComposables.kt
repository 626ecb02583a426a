/*
 * Provides ready-made composable lambdas that render the accessibility UI pieces with fixed sample
 * data. screenLambda builds a full view state with three hard-coded title and value rows and a
 * finished load result holding one sample item. listLambda renders the details list for that
 * sample item. lazyItemLambda and secondaryLambda both render the same info item; the first has a
 * LazyItemScope receiver, so it can sit inside a lazy list. textLambda shows the accessibility
 * info icon. Every click callback is empty, so interactions do nothing.
 */
package no.calvadex.app.feature.travel.details.accessibility.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.feature.travel.details.accessibility.StopPlaceAccessibilityViewState
import no.calvadex.lib.data.accessibility.StopPlaceSectionItem
import no.calvadex.lib.data.accessibility.StopPlaceSectionRow
import app.result.LoadResult

internal object StopPlaceAccessibilityComposables {
    val lazyItemLambda: @Composable LazyItemScope.() -> Unit = { SecondaryContent() }
    val listLambda: @Composable () -> Unit = { ListContent() }
    val screenLambda: @Composable () -> Unit = { ScreenContent() }
    val textLambda: @Composable () -> Unit = { TitleContent() }
    val secondaryLambda: @Composable () -> Unit = { SecondaryContent() }

    @Composable
    private fun ScreenContent() {
        // The section title and row labels come from string resources, while the row values are
        // literals. navigationState and stopAccessibilityWithIndexPath are passed as null.
        StopPlaceAccessibilityScreenContent(
            viewState = StopPlaceAccessibilityViewState(
                stopPlaceSectionToDisplay = StopPlaceSectionItem(
                    stopPlaceTitle = stringResource(R.string.accessibility_section_title),
                    sectionItems = listOf(
                        StopPlaceSectionRow.TitleAndValue(
                            title = stringResource(R.string.accessibility_stop_place_label),
                            value = "Carl Berners plass",
                        ),
                        StopPlaceSectionRow.TitleAndValue(
                            title = stringResource(R.string.accessibility_platform_label),
                            value = "B",
                        ),
                        StopPlaceSectionRow.TitleAndValue(
                            title = stringResource(R.string.accessibility_street_label),
                            value = "Tronheimsveien",
                        ),
                    ),
                ),
                dataToDisplay = LoadResult.Done(listOf(sampleStopPlaceData())),
                navigationState = null,
                stopAccessibilityWithIndexPath = null,
                onModeChipClicked = { _ -> },
                onItemClicked = {},
            ),
            onViewStopAccessibilityForStopPlaceClicked = { _, _ -> },
        )
    }

    @Composable
    private fun ListContent() {
        // This uses the same sample item as the screen, shown on its own without the surrounding
        // view state.
        StopPlaceAccessibilityDetails(
            stopPlaceData = sampleStopPlaceData(),
            onItemClicked = { _, _ -> },
        )
    }

    @Composable
    private fun SecondaryContent() {
        StopPlaceAccessibilityInfoItem()
    }

    @Composable
    private fun TitleContent() {
        // The content description gives the icon a spoken label for screen readers.
        Icon(
            painter = painterResource(R.drawable.ic_accessibility_info),
            contentDescription = stringResource(R.string.accessibility_info_icon_description),
        )
    }
}
