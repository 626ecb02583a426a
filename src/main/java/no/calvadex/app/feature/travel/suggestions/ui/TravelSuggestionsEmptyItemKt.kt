package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.text.TetText

/**
 * Displays an empty-state message with an image and an optional reload button.
 *
 * @param emptyStateText text to display
 * @param buttonText If not `null`, this button text will be used to a reload [SecondaryButton]
 * @param onReload called when the reload button is clicked; only shown if [buttonText] is not `null`
 */
@Composable
public fun TravelSuggestionsEmptyItem(
    emptyStateText: String,
    modifier: Modifier = Modifier,
    buttonText: String? = null,
    onReload: () -> Unit
) {
    // Children are centered horizontally, and the whole column is inset by empty_item_padding.
    Column(
        modifier = modifier.padding(dimensionResource(R.dimen.empty_item_padding)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null description marks the illustration as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.empty_item_illustration),
            contentDescription = null
        )
        Spacer(Modifier.height(dimensionResource(R.dimen.empty_item_icon_spacing)))
        // The bottom padding separates the text from the optional button below.
        TetText(
            text = emptyStateText,
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.item_spacing)),
            color = TetTheme.colors.palette.textDefault,
            style = TetTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
        // onReload is required even when buttonText is null, but it is wired up only when a button
        // is shown.
        if (buttonText != null) {
            SecondaryButton(text = buttonText, onClick = onReload)
        }
    }
}

@Preview
@Composable
private fun TravelSuggestionsEmptyItemPreview() {
    // The sample item passes no buttonText, so the preview shows no button.
    TetTheme(content = TravelSuggestionsEmptyItemSingletons.emptyItemLambda)
}
