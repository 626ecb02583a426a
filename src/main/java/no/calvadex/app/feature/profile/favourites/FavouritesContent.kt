/*
 * Compose layouts for the favourites screen. The filled layout stacks a places list and a
 * stop-places list in a scrolling area above a full-width add button. The empty layout shows an
 * illustration and a description above the same add button. Neither keeps any state: the lists and
 * the click callback come from the caller, which chooses the layout.
 */
package no.calvadex.app.feature.profile.favourites

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonEnums.ButtonSize
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.text.TetText
import no.calvadex.app.R

@Composable
internal fun FavouritesContent(
    placeList: List<ListItem.NormalItem>,
    stopPlaceList: List<ListItem.NormalItem>,
    onClickAddToFavourites: () -> Unit
) {
    // The outer padding applies to both the scrolling list area and the footer button, so they
    // line up at the same inset.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(dimensionResource(R.dimen.content_spacing))
    ) {
        // weight(1f) gives the scrolling area all the height left after the button is measured.
        // This keeps the button pinned at the bottom however long the lists are, while
        // verticalScroll lets long lists scroll inside that space.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start

        ) {
            // An empty list is skipped entirely, title included. If both lists are empty, only the
            // button is visible.
            if (placeList.isNotEmpty()) {
                TetList(items = placeList, title = stringResource(R.string.favourites_places_title))
            }

            if (stopPlaceList.isNotEmpty()) {
                // The spacer sits inside the stop-place branch, so it is drawn even when the place
                // list is empty and then leaves a gap at the top.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
                TetList(items = stopPlaceList, title = stringResource(R.string.favourites_stop_places_title))
            }
        }

        // Add footer
        PrimaryButton(
            text = stringResource(R.string.favourites_add_button),
            onClick = onClickAddToFavourites,
            modifier = Modifier.fillMaxWidth(),
            size = ButtonSize.LARGE
        )
    }
}

@Composable
internal fun FavouritesEmptyContent(onClickAddFavourite: () -> Unit) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        // A null contentDescription marks the illustration as decorative for accessibility; the
        // text below carries the message.
        Image(
            painter = painterResource(R.drawable.favourites_empty_illustration),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.content_spacing)))
        TetText(
            text = stringResource(R.string.favourites_empty_description),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_spacing)),
            color = TetTheme.colors.text.secondary,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
        // This column has no outer padding, so the button gets its own horizontal padding to match
        // the inset of the filled layout.
        PrimaryButton(
            text = stringResource(R.string.favourites_add_button),
            onClick = onClickAddFavourite,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = dimensionResource(R.dimen.content_spacing)),
            size = ButtonSize.LARGE
        )

        // Bottom spacing keeps the button off the screen edge, because nothing else in this column
        // pads the bottom.
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bottom_spacing)))
    }
}
