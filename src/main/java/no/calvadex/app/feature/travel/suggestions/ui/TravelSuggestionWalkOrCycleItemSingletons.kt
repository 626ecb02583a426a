/*
 * Holds one composable lambda that stacks three TravelSuggestionBigWalkOrCycleItem rows in a
 * Column, each given a fixed duration text, a MainMode and a reference to one of this object's
 * private click functions.
 */
package no.calvadex.app.feature.travel.suggestions.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import travel.model.MainMode
import no.calvadex.app.R

internal object TravelSuggestionWalkOrCycleItemSingletons {
    /**
     * Being an object property, the lambda is built once, on first access, and every reader gets
     * that same instance.
     */
    val walkOrCycleItemLambda: @Composable () -> Unit = @Composable {
        Column {
            TravelSuggestionBigWalkOrCycleItem(
                "25 min",
                MainMode.Walk,
                "",
                ::onWalkItemClick
            )
            // Spacers sit only between rows, so three items get two gaps of item_spacing and
            // nothing below the last.
            Spacer(Modifier.height(dimensionResource(R.dimen.item_spacing)))
            TravelSuggestionBigWalkOrCycleItem(
                "25 min",
                MainMode.BicycleRide,
                "",
                ::onBicycleItemClick
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.item_spacing)))
            TravelSuggestionBigWalkOrCycleItem(
                "1 h and 55 minnnn hgjf ghjf g fiutf iuf tuf uyf ",
                MainMode.BicycleRide,
                "",
                ::onTransitItemClick
            )
        }
    }

    private fun onWalkItemClick() {
    }

    private fun onBicycleItemClick() {
    }

    private fun onTransitItemClick() {
    }
}
