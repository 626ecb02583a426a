/*
 * Renders the transit footer item in design-time previews, each drawn in both light and dark theme
 * through @PreviewLightDark. The two previews pass the same TravelDetailsItem.TransitFooterItem
 * data except for leaveTimeIsRealtime, so they show one footer with a realtime leave time and one
 * without. Each wraps the footer in TetTheme and gives it a fixed 60.dp height and a no-op ticket
 * click callback.
 */
package travel.details.detailitems

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import java.time.LocalDateTime
import no.calvadex.app.compose.common.TransportModePreviewColor
import no.calvadex.app.feature.travel.details.TravelDetailsItem
import no.calvadex.app.feature.travel.model.TransportMode
import no.renbeto.ds.themes.TetTheme

/**
 * Realtime variant: leaveTimeIsRealtime is true, which agrees with hasRealtimeData also being
 * true.
 */
@Composable
@PreviewLightDark
private fun footerPreviewLive() {
    TetTheme {
        // The empty onOpenSimpleTicketClick lambda keeps ticket taps inert in the preview.
        TransitFooterItem(
            item = TravelDetailsItem.TransitFooterItem(
                id = "id",
                tag = null,
                stopName = "Jernbanetorget",
                arrivalTime = "16:30",
                lineName = "30",
                platform = "A",
                lineColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                lineNumber = "30",
                hasRealtimeData = true,
                departureTime = "16:33",
                leaveTime = LocalDateTime.of(2023, 3, 3, 16, 30, 0),
                leaveTimeIsRealtime = true,
                leaveTimeContDesc = "Content description",
                shared = true,
            ),
            height = 60.dp,
            onOpenSimpleTicketClick = {},
        )
    }
}

/**
 * Static variant: this is the same item as the live preview, but leaveTimeIsRealtime is false
 * while hasRealtimeData stays true. Only the leave time's realtime flag differs between the two
 * renders.
 */
@Composable
@PreviewLightDark
private fun footerPreviewStatic() {
    TetTheme {
        TransitFooterItem(
            item = TravelDetailsItem.TransitFooterItem(
                id = "id",
                tag = null,
                stopName = "Jernbanetorget",
                arrivalTime = "16:30",
                lineName = "30",
                platform = "A",
                lineColor = TransportModePreviewColor.composePreviewColor(TransportMode.Bus),
                lineNumber = "30",
                hasRealtimeData = true,
                departureTime = "16:33",
                leaveTime = LocalDateTime.of(2023, 3, 3, 16, 30, 0),
                leaveTimeIsRealtime = false,
                leaveTimeContDesc = "Content description",
                shared = true,
            ),
            height = 60.dp,
            onOpenSimpleTicketClick = {},
        )
    }
}
