/*
 * Supplies fixed sample layouts of bottomSheetIconHeader rows. Two public lambda fields each
 * invoke a private composable builder. Each builder stacks several headers in a full-width column,
 * using the content_spacing dimension both as outer padding and as the gap between rows. Every
 * click is wired to an empty lambda, so tapping a row does nothing.
 */
package app.compose.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import androidx.compose.ui.Modifier

@Suppress("UnusedReceiverParameter", "ClassName", "ktlint")
internal object BottomSheetIconHeaderComposables {

    val firstPreviewLambda: @Composable () -> Unit = @Composable { buildFirstPreview() }
    val secondPreviewLambda: @Composable () -> Unit = @Composable { buildSecondPreview() }

    @Composable
    private fun buildFirstPreview() {
            // Padding is applied before background, so the surface colour fills only the area
            // inside the content_spacing inset, not the padding itself.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.content_spacing))
                        .background(TetTheme.colors.background.surface),
                verticalArrangement =
                    Arrangement.spacedBy(
                        dimensionResource(R.dimen.content_spacing),
                    ),
            ) {
                // The first four rows omit isActive, so they take whatever default
                // bottomSheetIconHeader declares. They cover several icons and different subtitle
                // shapes: short codes, a number and a street name.
                bottomSheetIconHeader(
                    icon = R.drawable.ic_voi,
                    title = "Voi",
                    subtitle = "BSD4",
                    onClick = {},
                )
                bottomSheetIconHeader(
                    icon = R.drawable.ic_ryde,
                    title = "Ryde",
                    subtitle = "FG54",
                    onClick = {},
                )
                bottomSheetIconHeader(
                    icon = R.drawable.ic_bolt,
                    title = "Bolt",
                    subtitle = "432742",
                    onClick = {},
                )
                bottomSheetIconHeader(
                    icon = R.drawable.ic_bysykkel,
                    title = "Oslo Bysykkel",
                    subtitle = "Kirkeveien",
                    onClick = {},
                )
                // Repeats the first row's icon, title and subtitle with isActive set to true, so
                // the active and default states of the same data appear in one column for
                // comparison.
                bottomSheetIconHeader(
                    icon = R.drawable.ic_voi,
                    title = "Voi",
                    subtitle = "BSD4",
                    isActive = true,
                    onClick = {},
                )
            }
    }

    @Composable
    private fun buildSecondPreview() {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.content_spacing))
                        .background(TetTheme.colors.background.surface),
                verticalArrangement =
                    Arrangement.spacedBy(
                        dimensionResource(R.dimen.content_spacing),
                    ),
            ) {
                // Folds the code into the title and uses the subtitle for a duration, which gives
                // a different text arrangement from the first builder.
                bottomSheetIconHeader(
                    icon = R.drawable.ic_voi,
                    title = "Voi - BSD4",
                    subtitle = "Kjøretid 00:30",
                    onClick = {},
                )
                // Leaves out subtitle, which shows that bottomSheetIconHeader accepts a call
                // without it.
                bottomSheetIconHeader(
                    icon = R.drawable.ic_bysykkel,
                    title = "Oslo Bysykkel",
                    onClick = {},
                )
            }
    }
}
