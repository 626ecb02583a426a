/*
 * Lays out the final registration screen as a column: a card headed by the ticket type, with
 * passengers, zones and price joined in its body, then an optional start-date line, then a close
 * button pushed to the bottom. State is only read, and the button reports BackClicked through
 * onEvent.
 */
package app.alrotix.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.alrotix.AlroTixRegistrationViewState
import no.calvadex.app.feature.tickettab.alrotix.AlroTixViewAction
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.TetCard
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.text.TetText

/** The plan's summary card: [title] over the ticket, travellers and zones in [summary]. */
@Composable
fun AlroTixSummary(summary: String, title: String) {
    TetCard(modifier = Modifier.fillMaxWidth()) {
        Column {
            TetText(text = title, style = TetTheme.typography.heading)
            TetText(text = summary, style = TetTheme.typography.body)
        }
    }
}

/** The registration's last step: the started plan and from when it is valid; the button closes the flow. */
@Composable
fun SummaryScreen(state: AlroTixRegistrationViewState, onEvent: (AlroTixViewAction) -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(dimensionResource(R.dimen.screen_padding))) {
        // The parts are joined in a fixed order, so passengers "2 adults", zones "Zone 1" and
        // price "80 kr" become "2 adults, Zone 1, 80 kr" under the ticket-type title.
        AlroTixSummary(listOf(state.passengers, state.zonesSummary, state.price).joinToString(", "), state.ticketType)
        // With no start date, the line is left out entirely.
        state.startDateString?.let { TetText(text = it, style = TetTheme.typography.body) }
        // The weighted spacer takes all leftover height, which keeps the button at the bottom of
        // the screen.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            text = stringResource(R.string.close),
            onClick = { onEvent(AlroTixViewAction.BackClicked) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
