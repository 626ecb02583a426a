/*
 * Lays out one AgeRow for each of the four AgeState variants in a column, spaced by a dimension
 * resource. This lets every row state be rendered side by side.
 */
package no.calvadex.app.feature.profile.terms.agestorage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.AppResources

object AgeRowComposableSingletons {
    /**
     * Kept in an object, so the same lambda instance is reused wherever it is referenced.
     */
    val ageRowLambda: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.ResourceIdsF.columnSpacing))
        ) {
            // Loading is the only variant shown without text.
            AgeRow(
                ageRow = AgeStorageViewState.AgeState.Loading
            )
            // The texts passed to these rows are fixed literals, not string resources, so they do
            // not follow the app language.
            AgeRow(
                ageRow = AgeStorageViewState.AgeState.StoredAge(
                    ageText = "Du er over 18 år"
                )
            )
            AgeRow(
                ageRow = AgeStorageViewState.AgeState.AgeNotStored(
                    ageText = "Du har fjerna lagring av alderen din"
                )
            )
            AgeRow(
                ageRow = AgeStorageViewState.AgeState.Error(
                    errorText = "Vi kunne ikke hente alderen din. Vennligst prøv igjen senere"
                )
            )
        }
    }
}
