/*
 * Lays out one saved trip as a row. On the left, the from and to names sit above the departure
 * time. On the right, a button passes the trip's id to onTripDeleted.
 */
package no.calvadex.app.feature.profile.welmevik

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatClockTime
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText
import vellevo.StoredTripResult

/** One saved trip: its places and departure time, and a button that asks to delete it by its id. */
@Composable
fun SavedTripItem(
    trip: StoredTripResult,
    onTripDeleted: (String) -> Unit,
    clock24Hours: Boolean,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f lets the text column take the remaining width, so the button keeps its size at
        // the row's end.
        Column(modifier = Modifier.weight(1f)) {
            TetText(text = "${trip.tripSummary.fromName} – ${trip.tripSummary.toName}", style = TetTheme.typography.body)
            // Only the time of day is shown, taken from aimedDepartureTime and written in 24-hour
            // or 12-hour form as clock24Hours says; the date is left out.
            TetText(
                text = trip.tripSummary.aimedDepartureTime.toLocalTime().formatClockTime(use24Format = clock24Hours),
                style = TetTheme.typography.bodySmall,
            )
        }
        // The tap hands back trip.id; removing the trip is up to the caller.
        TextButton(onClick = { onTripDeleted(trip.id) }) {
            Text(stringResource(R.string.saved_trips_delete_confirm_button))
        }
    }
}
