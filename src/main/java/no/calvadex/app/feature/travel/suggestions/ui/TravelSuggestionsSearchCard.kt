/*
 * Builds the search card at the top of the travel suggestions screen: a from/to query input
 * stacked above a row of time and filter buttons. The card holds no state. Texts and callbacks
 * come from the caller and pass straight to the two children, so every change goes through those
 * callbacks.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.view.TetCard
import preview.ComponentPreview
import app.compose.search.TravelSuggestionQueryInput

/**
 * from and to texts may be null and reach the query input unchanged. onShowFilterSuggestions is
 * passed on under the name onShowFilterOptions.
 */
@Composable
fun TravelSuggestionsSearchCard(
    fromText: String?,
    toText: String?,
    onFromClicked: () -> Unit,
    onToClicked: () -> Unit,
    onSwapQueryPlaces: () -> Unit,
    onChangeTime: () -> Unit,
    onShowFilterSuggestions: () -> Unit,
    filterText: String,
    changeTimeText: String,
) {
    // Only bottom content padding is set on the card. The button row adds its own horizontal
    // spacing_m padding, while the query input gets none from this card.
    TetCard(
        contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.spacing_l)),
        content = {
            Column {
                // The rounded shape uses corner_radius_s, so the input's corners follow the shared
                // dimension resources.
                TravelSuggestionQueryInput(
                    fromText = fromText,
                    toText = toText,
                    onFromClicked = onFromClicked,
                    onToClicked = onToClicked,
                    onSwapQueryPlaces = onSwapQueryPlaces,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.corner_radius_s)),
                )

                TravelSuggestionsFabButtons(
                    changeTimeText = changeTimeText,
                    filterText = filterText,
                    onChangeTime = onChangeTime,
                    onShowFilterOptions = onShowFilterSuggestions,
                    modifier =
                        Modifier
                            .padding(
                                horizontal = dimensionResource(R.dimen.spacing_m),
                            ),
                )
            }
        },
    )
}

@ComponentPreview
@Composable
private fun TravelSuggestionsSearchCardPreview() {
    // The preview uses fixed labels and no-op callbacks, so tapping fields or buttons changes
    // nothing.
    TravelSuggestionsSearchCard(
        fromText = "From",
        toText = "To",
        onFromClicked = {},
        onToClicked = {},
        onSwapQueryPlaces = {},
        onChangeTime = {},
        onShowFilterSuggestions = {},
        filterText = "Filter",
        changeTimeText = "Change time",
    )
}
