/*
 * Compose previews for the card details screen. One draws CardDetailsContent with a fresh nav
 * controller and a default CardDetailsViewState, and the other draws only the title string in the
 * theme's text colour.
 */
package no.calvadex.app.feature.profile.carddetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.text.TetText

@ThemedPreviews
@Composable
private fun CardDetailsContentPreview() {
    CardDetailsContent(
        navHostController = rememberNavController(),
        state = CardDetailsViewState(),
        onEvent = ::onCardDetailsAction,
    )
}

/**
 * Discards every action, so events raised in the preview change nothing.
 */
private fun onCardDetailsAction(action: CardDetailsAction) {}

@ThemedPreviews
@Composable
private fun CardDetailsTextPreview() {
    TetText(
        text = stringResource(R.string.card_details_title),
        color = TetTheme.colors.text,
    )
}
