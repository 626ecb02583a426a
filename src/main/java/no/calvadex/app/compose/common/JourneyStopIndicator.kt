package no.calvadex.app.compose.common

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * The width of a journey's time column (written from its caller, `JourneyStop`, which lays each stop's time out at
 * this width so that the times line up): the widest time of the 24-hour clock when [isIndicatorVisible], else of the
 * 12-hour one. It is measured, never placed.
 */
@Composable
fun JourneyStopIndicator(isIndicatorVisible: Boolean) {
    TetText(
        text = if (isIndicatorVisible) "00:00" else "00:00 AM",
        modifier = Modifier.padding(top = 12.dp, end = 8.dp),
        style = TetTheme.typography.tidUi14Bold,
    )
}
