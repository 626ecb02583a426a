/*
 * Renders the stop place departures configuration content with fixed sample data: one quay whose
 * transport mode is bus, listing two lines. The mode details, the line states and the quay are
 * built in that order, because each is nested in the next, and the finished list goes to the
 * content composable in one call.
 */
package no.calvadex.app.widget.stopplacedepartures.configuration.ui

import androidx.compose.runtime.Composable
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.widget.stopplacedepartures.configuration.LineState
import no.calvadex.app.widget.stopplacedepartures.configuration.QuayState
import no.renbeto.ds.view.buttons.LoadingState
import transport.TransportMode
import travel.model.TransportModeDetails

@Composable
private fun contentBody() {
    // Despite its name, colorBus holds a transport mode; it sets both the quay's mode and its
    // preview color.
    val colorBus = TransportMode.Bus
    val busTransportModeDetails =
        TransportModeDetails(
            mode = colorBus,
            color = TransportModePreviewColor.composePreviewColor(colorBus),
            textColor = TransportModePreviewColor.composeTextPreviewColor(),
        )
    val colorLineState = TransportMode.Metro
    // Both lines share public code "4" and the metro preview color, and differ only by id and
    // name, so they appear as the same badge with different names.
    val lineStates =
        listOf(
            LineState(
                id = "1",
                publicCode = "4",
                name = "vest",
                backgroundColor = TransportModePreviewColor.composePreviewColor(colorLineState),
                textColor = TransportModePreviewColor.composeTextPreviewColor(),
                errorMessage = "",
            ),
            LineState(
                id = "2",
                publicCode = "4",
                name = "øst",
                backgroundColor = TransportModePreviewColor.composePreviewColor(colorLineState),
                textColor = TransportModePreviewColor.composeTextPreviewColor(),
                errorMessage = "",
            ),
        )

    val quayStates =
        listOf(
            QuayState(
                id = "1",
                description = null,
                publicCode = "",
                transportMode = busTransportModeDetails,
                lines = lineStates,
            ),
        )

    // Loading is switched off and every callback ignores its arguments, so selecting a line,
    // saving or confirming an error changes nothing.
    StopPlaceDeparturesWidgetConfigurationContent(
        quays = quayStates,
        showLoadingSkeleton = false,
        loadingState = LoadingState.Default,
        onLineSelectionChanged = { _, _ -> },
        onSaveConfiguration = {},
        onConfirmError = { },
    )
}
