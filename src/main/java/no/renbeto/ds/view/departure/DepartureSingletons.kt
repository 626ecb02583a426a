/*
 * Holds a single composable lambda that draws two RealtimeIndicator instances in a row on the
 * background color resource, one for each of two departure statuses.
 */
package no.renbeto.ds.view.departure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import resources.R

internal object DepartureSingletons {
    // Shows the indicator side by side in its in-route and delayed states.
    val lambda: @Composable () -> Unit = {
        Column {
            Row(
                modifier = Modifier.background(colorResource(R.color.background)),
            ) {
                // Both indicators share the 56.dp size, so only their status differs between the
                // two.
                RealtimeIndicator(56.dp, DepartureStatus.IN_ROUTE)
                RealtimeIndicator(56.dp, DepartureStatus.DELAYED)
            }
        }
    }
}
