/*
 * Stacks five save trip buttons, each starting in a different TravelSuggestionsState, with empty
 * click handlers so taps do nothing. The public lambda calls the private composable, which centres
 * the buttons with a resource-sized gap between them.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R

/**
 * Shows the save trip button once for each of its states, stacked in a column.
 */
internal object SaveTripButtonComposables {
    val saveTripButtonLambda: @Composable () -> Unit = {
        saveTripButtonsContent()
    }

    @Composable
    private fun saveTripButtonsContent() {
        // Full width with centred alignment puts every button on the same vertical axis, whatever
        // its width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This button leaves animationDelayMillis out, so it gets the function's default; the
            // other four pass 2000.
            SaveTripButtonWithAnimation(
                initialState = TravelSuggestionsState.Save,
                onSaveClick = { },
                onDeleteClick = { },
            )

            // All four gaps read this one dimension resource, so changing it respaces them evenly.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.button_spacing)))

            SaveTripButtonWithAnimation(
                initialState = TravelSuggestionsState.Loading,
                animationDelayMillis = 2000,
                onSaveClick = { },
                onDeleteClick = { },
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.button_spacing)))

            SaveTripButtonWithAnimation(
                initialState = TravelSuggestionsState.Success,
                animationDelayMillis = 2000,
                onSaveClick = { },
                onDeleteClick = { },
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.button_spacing)))

            SaveTripButtonWithAnimation(
                initialState = TravelSuggestionsState.Error,
                animationDelayMillis = 2000,
                onSaveClick = { },
                onDeleteClick = { },
            )

            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.button_spacing)))

            SaveTripButtonWithAnimation(
                initialState = TravelSuggestionsState.Delete,
                animationDelayMillis = 2000,
                onSaveClick = { },
                onDeleteClick = { },
            )
        }
    }
}
