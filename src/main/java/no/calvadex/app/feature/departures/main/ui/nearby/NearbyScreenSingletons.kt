/*
 * Supplies fixed Compose content for previews of the nearby-stops screen. Each public val on the
 * object is a composable lambda that forwards to one private preview function, and those functions
 * build hard-coded stops, transport modes and colors before passing them to the screen's rendering
 * composables. Because the lambdas are vals on an object, each is created once when the object is
 * first used, and every later read returns that same instance. The ColumnScope-receiver lambdas
 * can only be invoked where a ColumnScope is available. Every callback passed on is an empty
 * lambda, so taps in these previews do nothing.
 */
package no.calvadex.app.feature.departures.main.ui.nearby

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import no.calvadex.app.AppResources
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.departures.main.NearbyStopData
import resources.StringResolver
import travel.model.TransportMode
import travel.model.TransportModeDetails

internal object NearbyScreenSingletons {
    /**
     * Card body slot. Through tetCardContentPreview it shows the loading state
     * (showLoadingNearby), not a list of stops or departures.
     */
    val tetCardContentLambda: @Composable ColumnScope.() -> Unit =
        {
            tetCardContentPreview()
        }
    /**
     * Empty slot: invoking it emits nothing into the receiving column.
     */
    val tetCardEmptyLambda: @Composable ColumnScope.() -> Unit = {}
    /**
     * Departure-list slot. Its preview function also calls showLoadingNearby, so it draws the same
     * thing as tetCardContentLambda.
     */
    val tetCardDepartureLambda: @Composable ColumnScope.() -> Unit =
        {
            tetCardDepartureListPreview()
        }
    /**
     * Has no receiver, unlike the ColumnScope slots above, so it can be invoked from any
     * composable context. It draws two bus items side by side.
     */
    val busIconsRowLambda: @Composable (() -> Unit) =
        {
            busIconsRowPreview()
        }
    /**
     * Wraps stopListPreview so the full stop-list content can be passed around as a plain
     * composable value.
     */
    val stopListLambda: @Composable () -> Unit =
        {
            stopListPreview()
        }
    /**
     * Wraps nearbyStopsPreview, which stacks three stop groups of different sizes.
     */
    val nearbyStopsLambda: @Composable () -> Unit =
        {
            nearbyStopsPreview()
        }

    /**
     * The ColumnScope receiver comes from tetCardContentLambda, which invokes this function with
     * its own receiver.
     */
    @Composable
    private fun ColumnScope.tetCardContentPreview() {
        showLoadingNearby()
    }

    @Composable
    private fun ColumnScope.tetCardDepartureListPreview() {
        showLoadingNearby()
    }

    /**
     * Builds the complete nearby-stops content for two sample stops. The first stop lists four
     * modes and the second lists three, so the two rows show different mode counts.
     */
    @Composable
    private fun stopListPreview() {
        // Each entry pairs a mode with that mode's preview color. composeTextPreviewColor takes no
        // mode, so all four entries share one text color.
        val modes1 =
            listOf(
                TransportModeDetails(TransportMode.Metro, TransportModePreviewColor.composePreviewColor(TransportMode.Metro), TransportModePreviewColor.composeTextPreviewColor()),
                TransportModeDetails(TransportMode.Tram, TransportModePreviewColor.composePreviewColor(TransportMode.Tram), TransportModePreviewColor.composeTextPreviewColor()),
                TransportModeDetails(TransportMode.Bus, TransportModePreviewColor.composePreviewColor(TransportMode.Bus), TransportModePreviewColor.composeTextPreviewColor()),
                TransportModeDetails(TransportMode.Train, TransportModePreviewColor.composePreviewColor(TransportMode.Train), TransportModePreviewColor.composeTextPreviewColor()),
            )
        // Same as modes1 but without Train, giving the second stop one mode fewer.
        val modes2 =
            listOf(
                TransportModeDetails(TransportMode.Metro, TransportModePreviewColor.composePreviewColor(TransportMode.Metro), TransportModePreviewColor.composeTextPreviewColor()),
                TransportModeDetails(TransportMode.Tram, TransportModePreviewColor.composePreviewColor(TransportMode.Tram), TransportModePreviewColor.composeTextPreviewColor()),
                TransportModeDetails(TransportMode.Bus, TransportModePreviewColor.composePreviewColor(TransportMode.Bus), TransportModePreviewColor.composeTextPreviewColor()),
            )
        // topSection, showSecondaryStops and loadingStops are all false. The address size comes
        // from AppResources.Dimens rather than a literal. Distances are passed as ready-formatted
        // text ("516 m"), not as numbers, so no unit conversion happens here.
        showNearbyStopsContent(
            initialStopName = "Carl Berner",
            userAddress = "Trondheimsveien 123",
            addressSize = AppResources.Dimens.addressSize,
            nearbyStops =
                listOf(
                    NearbyStopData(createPreviewPlace("Nationaltheatret"), "516 m", modes1),
                    NearbyStopData(createPreviewPlace("Majorstuen"), "516 m", modes2),
                ),
            topSection = false,
            showSecondaryStops = false,
            loadingStops = false,
            onCarbonFootprintDetailsClick = {},
            onReloadClick = {},
            onStopClick = {},
        )
    }

    /**
     * Both items are the same Bus entry built the same way, so the row shows two identical icons.
     * The second positional argument is false for both.
     */
    @Composable
    private fun busIconsRowPreview() {
        // CenterVertically lines up the items on their vertical midpoint if their heights differ.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TransportModeItem(
                transportMode =
                    TransportModeDetails(
                        transportMode = TransportMode.Bus,
                        color = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                        textColor = TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                false,
            )
            TransportModeItem(
                transportMode =
                    TransportModeDetails(
                        transportMode = TransportMode.Bus,
                        color = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                        textColor = TransportModePreviewColor.composeTextPreviewColor(),
                    ),
                false,
            )
        }
    }


    @Composable
    private fun nearbyStopsPreview() {
        // Column stacks the three showNearbyStops groups vertically, with a spacer between each
        // pair.
        Column {
            // First group: a single stop with four modes. The onStopClicked lambda is empty, so
            // clicking it has no effect.
            showNearbyStops(
                listOf(
                    NearbyStopData(
                        place = createPreviewPlace("Nationaltheatret"),
                        distance = "516 m",
                        transportModes =
                            listOf(
                                TransportModeDetails(TransportMode.Metro, TransportModePreviewColor.composePreviewColor(TransportMode.Metro), TransportModePreviewColor.composeTextPreviewColor()),
                                TransportModeDetails(TransportMode.Tram, TransportModePreviewColor.composePreviewColor(TransportMode.Tram), TransportModePreviewColor.composeTextPreviewColor()),
                                TransportModeDetails(TransportMode.Bus, TransportModePreviewColor.composePreviewColor(TransportMode.Bus), TransportModePreviewColor.composeTextPreviewColor()),
                                TransportModeDetails(TransportMode.Train, TransportModePreviewColor.composePreviewColor(TransportMode.Train), TransportModePreviewColor.composeTextPreviewColor()),
                            ),
                    ),
                ),
                onStopClicked = {},
            )

            // Gap height is resolved through StringResolver from
            // AppResources.ResourceIdsF.stopListSpacing. Both spacers use this same lookup, so the
            // two gaps are always equal.
            Spacer(Modifier.height(StringResolver.resolve(AppResources.ResourceIdsF.stopListSpacing)))

            // Second group: two stops with four and three modes, matching the data in
            // stopListPreview.
            showNearbyStops(
                listOf(
                    NearbyStopData(
                        place = createPreviewPlace("Nationaltheatret"),
                        distance = "516 m",
                        transportModes =
                            listOf(
                                TransportModeDetails(TransportMode.Metro, TransportModePreviewColor.composePreviewColor(TransportMode.Metro), TransportModePreviewColor.composeTextPreviewColor()),
                                TransportModeDetails(TransportMode.Tram, TransportModePreviewColor.composePreviewColor(TransportMode.Tram), TransportModePreviewColor.composeTextPreviewColor()),
                                TransportModeDetails(TransportMode.Bus, TransportModePreviewColor.composePreviewColor(TransportMode.Bus), TransportModePreviewColor.composeTextPreviewColor()),
                                TransportModeDetails(TransportMode.Train, TransportModePreviewColor.composePreviewColor(TransportMode.Train), TransportModePreviewColor.composeTextPreviewColor()),
                            ),
                    ),
                    NearbyStopData(
                        place = createPreviewPlace("Majorstuen"),
                        distance = "516 m",
                        transportModes =
                            listOf(
                                TransportModeDetails(TransportMode.Metro, TransportModePreviewColor.composePreviewColor(TransportMode.Metro), TransportModePreviewColor.composeTextPreviewColor()),
                                TransportModeDetails(TransportMode.Tram, TransportModePreviewColor.composePreviewColor(TransportMode.Tram), TransportModePreviewColor.composeTextPreviewColor()),
                                TransportModeDetails(TransportMode.Bus, TransportModePreviewColor.composePreviewColor(TransportMode.Bus), TransportModePreviewColor.composeTextPreviewColor()),
                            ),
                    ),
                ),
                onStopClicked = {},
            )

            // Same spacing lookup as the first spacer.
            Spacer(Modifier.height(StringResolver.resolve(AppResources.ResourceIdsF.stopListSpacing)))

            // Third group has the shortest mode lists: two modes for the first stop and only Bus
            // for the second. This shows how a stop row looks with a single mode.
            showNearbyStops(
                listOf(
                    NearbyStopData(
                        place = createPreviewPlace("Lilleaker"),
                        distance = "516 m",
                        transportModes =
                            listOf(
                                TransportModeDetails(TransportMode.Metro, TransportModePreviewColor.composePreviewColor(TransportMode.Metro), TransportModePreviewColor.composeTextPreviewColor()),
                                TransportModeDetails(TransportMode.Bus, TransportModePreviewColor.composePreviewColor(TransportMode.Bus), TransportModePreviewColor.composeTextPreviewColor()),
                            ),
                    ),
                    NearbyStopData(
                        place = createPreviewPlace("Vækerøveien"),
                        distance = "516 m",
                        transportModes =
                            listOf(
                                TransportModeDetails(TransportMode.Bus, TransportModePreviewColor.composePreviewColor(TransportMode.Bus), TransportModePreviewColor.composeTextPreviewColor()),
                            ),
                    ),
                ),
                onStopClicked = {},
            )
        }
    }
}
