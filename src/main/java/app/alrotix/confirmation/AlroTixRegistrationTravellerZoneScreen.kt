/*
 * Composes a traveller screen inside ColumnWithTopAppBar: a validity zone selector, three
 * ticket-type cells and a primary button at the bottom. navHostController goes only to the top app
 * bar, and the screen holds no state of its own. The one outward action is the button, which
 * passes AlroTixViewAction.PaymentMethodClicked to the caller's onViewEvent.
 */
package app.alrotix.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import no.calvadex.app.R
import no.calvadex.app.feature.tickettab.alrotix.AlroTixViewAction
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.Cell
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.text.TetLabel
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import no.renbeto.ds.view.zone.ZoneSelector

@Composable
fun TravellerZoneScreen(
    navHostController: NavHostController,
    onViewEvent: (AlroTixViewAction) -> Unit,
) {
    ColumnWithTopAppBar(
        navController = navHostController,
        title = stringResource(id = R.string.traveler_heading),
    ) {

        // A single dimension resource is read once and reused for the padding and every spacer, so
        // all gaps stay equal.
        val space = dimensionResource(id = R.dimen.size_005)
        Column(
            modifier = Modifier
                .padding(space)
                .padding(bottom = space),
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) makes this inner column take all the height left after the spacer and the
            // button. That keeps the button pinned to the bottom of the outer column.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                TetLabel(text = stringResource(id = R.string.validity_zone), horizontalPadding = 0.dp)
                ZoneSelector(
                    fromHeaderText = "Fra",
                    fromZoneText = "Sone 1",
                    toHeaderText = "Til",
                    toZoneText = "Sone 1",
                    fromOnClick = {},
                    toOnClick = {},
                )
                Spacer(modifier = Modifier.size(space))
                TetLabel(text = stringResource(id = R.string.ticket_type), horizontalPadding = 0.dp)
                Cell(
                    text = stringResource(id = R.string.traveller_category_adult),
                    trailing = ItemStyle.Trailing.Check(checked = true),
                    onClick = {},
                )
                Spacer(modifier = Modifier.size(space))
                Cell(
                    text = stringResource(id = R.string.traveller_category_senior),
                    trailing = ItemStyle.Trailing.Check(checked = false),
                    onClick = {},
                )
                Spacer(modifier = Modifier.size(space))
                Cell(
                    text = stringResource(id = R.string.traveller_category_student),
                    trailing = ItemStyle.Trailing.Check(checked = false),
                    onClick = {},
                )
            }

            Spacer(modifier = Modifier.size(space))

            // This is the only callback the screen forwards. It always sends the same action
            // whatever is shown above it, and the caller decides what happens next.
            PrimaryButton(
                text = stringResource(id = R.string.traveler_button_title),
                onClick = {
                    onViewEvent(AlroTixViewAction.PaymentMethodClicked)
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
