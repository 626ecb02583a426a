/*
 * Holds fixed composable lambdas for the departure widget: a spacer item for lazy lists and a
 * preview that renders the widget content with sample state. Both live as vals in an object, so
 * each lambda is created once and the same instance is handed out on every access.
 */
package no.calvadex.app.widget.stopplacedepartures

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.lazy.LazyItemScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import glance.TetGlanceDefaults
import java.time.LocalDateTime
import no.calvadex.app.AppResources
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.widget.stopplacedepartures.state.StopPlaceDepartureWidgetState
import no.calvadex.app.widget.stopplacedepartures.state.WidgetLineState
import travel.model.TransportMode
import travel.model.TransportModeDetails

object StopPlaceDepartureWidgetContentSingletons {
    /**
     * Wraps the private spacerItem so callers can pass it as an item block without creating a new
     * lambda each time.
     */
    val itemLambda: @Composable (LazyItemScope.() -> Unit) = { spacerItem() }
    val contentLambda: @Composable () -> Unit = { previewContent() }

    @Composable
    private fun previewContent() {
        StopPlaceDepartureWidgetContent(
            state =
                StopPlaceDepartureWidgetState(
                    name = "Manglerud",
                    lastUpdated = LocalDateTime.now(),
                    lines =
                        listOf(
                            WidgetLineState(
                                transportModeDetails =
                                    TransportModeDetails(
                                        transportMode = TransportMode.Tram,
                                        color =
                                            TransportModePreviewColor.composePreviewColor(
                                                TransportMode.Tram,
                                            ),
                                        textColor = TransportModePreviewColor.composeTextPreviewColor(),
                                    ),
                                lineId = "RUT:Line:4",
                                publicCode = "4",
                                line = "Vestli via Majorstuen",
                                lineColor =
                                    TransportModePreviewColor.composePreviewColor(
                                        TransportMode.Tram,
                                    ),
                                textColor = TransportModePreviewColor.composeTextPreviewColor(),
                                departureTimes =
                                    listOf(
                                        LocalDateTime.now().plusMinutes(15),
                                    ),
                            ),
                        ),
                ),
        )
    }

    @Composable
    private fun spacerItem() {
        // The spacer height is read from the widget_spacer_height dimension resource through
        // TetGlanceDefaults, not fixed in code.
        Spacer(GlanceModifier.height(TetGlanceDefaults.glanceDimensionResource(AppResources.dimen.widget_spacer_height)))
    }
}
