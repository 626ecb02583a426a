/*
 * Exposes one composable lambda that shows two ParkingPictureActionButtons rows in a centred
 * column, spaced by section_spacing. Both rows are passed LoadingState.Default and isEnabled =
 * false. The first row is passed isSelected = false and the second isSelected = true, so the two
 * differ only in that flag and in their click handlers. Ten private handlers feed the five click
 * slots of the two rows, in order.
 */
package parking.picture.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.R
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.LoadingState

object ParkingPictureUiElementsComposables {

    /**
     * Holds the only reference to the private content, so callers reach this layout through the
     * lambda inside a composition.
     */
    val uiElementsLambda: @Composable () -> Unit = { UiElementsContent() }

    @Composable
    private fun UiElementsContent() {
        Column(
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.section_spacing)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // padding takes horizontal then vertical here, so each row gets section_spacing at its
            // sides and content_padding above and below. The background is applied first, so it
            // extends under that padding.
            ParkingPictureActionButtons(
                modifier = Modifier
                    .background(TetTheme.colors.background.primary)
                    .padding(dimensionResource(R.dimen.section_spacing),
                        dimensionResource(R.dimen.content_padding)),
                buttonState = LoadingState.Default,
                isSelected = false,
                isEnabled = false,
                onFirstClick = ::onFirstOptionClick,
                onSecondClick = ::onSecondOptionClick,
                onThirdClick = ::onThirdOptionClick,
                onFourthClick = ::onFourthOptionClick,
                onFifthClick = ::onFifthOptionClick
            )

            // This row repeats the first row's modifier and state except that isSelected is true.
            ParkingPictureActionButtons(
                modifier = Modifier
                    .background(TetTheme.colors.background.primary)
                    .padding(dimensionResource(R.dimen.section_spacing),
                        dimensionResource(R.dimen.content_padding)),
                buttonState = LoadingState.Default,
                isSelected = true,
                isEnabled = false,
                onFirstClick = ::onSixthOptionClick,
                onSecondClick = ::onSeventhOptionClick,
                onThirdClick = ::onEighthOptionClick,
                onFourthClick = ::onNinthOptionClick,
                onFifthClick = ::onTenthOptionClick
            )
        }
    }

    /**
     * The first through fifth handlers are bound, in order, to the first to fifth click slots of
     * the unselected row.
     */
    private fun onFirstOptionClick() {
    }

    private fun onSecondOptionClick() {
    }

    private fun onThirdOptionClick() {
    }

    private fun onFourthOptionClick() {
    }

    private fun onFifthOptionClick() {
    }

    /**
     * The sixth through tenth handlers are bound, in order, to the first to fifth click slots of
     * the selected row.
     */
    private fun onSixthOptionClick() {
    }

    private fun onSeventhOptionClick() {
    }

    private fun onEighthOptionClick() {
    }

    private fun onNinthOptionClick() {
    }

    private fun onTenthOptionClick() {
    }
}
