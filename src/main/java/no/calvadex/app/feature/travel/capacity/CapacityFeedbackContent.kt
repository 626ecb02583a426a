/*
 * Lays out the feedback screen: a scrollable list of the given items above a full-width send
 * button, with the whole column inset by the screen padding dimension. The list area takes the
 * remaining height, so the button stays at the bottom.
 */
package no.calvadex.app.feature.travel.capacity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import no.calvadex.app.AppResources
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList

@Composable
fun CapacityFeedbackContent(
    onSendFeedbackClicked: () -> Unit,
    list: List<ListItem.NormalItem>,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(dimensionResource(AppResources.ResourceIdsF.screen_padding)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the list all the height the button leaves free, so the button stays
        // visible however long the list grows.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
        ) {
            TetList(items = list)

            Spacer(modifier = Modifier.weight(1f))
        }

        // onClick is passed through unchanged, so the caller decides what sending does.
        PrimaryButton(
            text = stringResource(AppResources.StringIds.capacity_feedback_send_button),
            onClick = onSendFeedbackClicked,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
