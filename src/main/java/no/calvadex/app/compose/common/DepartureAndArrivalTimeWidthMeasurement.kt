package no.calvadex.app.compose.common

import androidx.compose.runtime.Composable
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

/**
 * Renders a sample time so the caller can learn how wide departure and arrival times will be (the Kotlin form of the
 * lowered `DepartureAndArrivalTimeWidthMeasurementKt.java`; the receiver is the 24-hour flag).
 */
@Composable
fun Boolean.measureDepartureAndArrivalTime() {
    // A sample with the same shape as a formatted time. The 12-hour form adds " AM" so the
    // measured width includes the suffix.
    TetText(if (this) "00:00" else "00:00 AM", style = TetTheme.typography.textStyle)
}
