/*
 * Renders three terms-of-use rows stacked in a column on the theme's primary background, spaced by
 * a dimension resource. The first row reads remembered checkbox state and toggles it on click. The
 * other two rows are fixed unchecked rows with empty click handlers, and the third also takes a
 * warning picked from a remembered flag.
 */
package no.renbeto.ds.view.termsofuse

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.checkbox.CheckboxState
import resources.R

object TermsOfUseCheckboxContent {
    @Composable
    public fun Content() {
        Column(
            modifier = Modifier.background(TetTheme.colors.background.primary),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing)),
            horizontalAlignment = Alignment.Start
        ) {

            // Remembered across recompositions and starting as CHECKED; writing value in the first
            // row's onClick triggers recomposition so that row redraws.
            val checkState = remember {
                mutableStateOf(CheckboxState.CHECKED)
            }

            // Starts false and is read only when choosing the third row's warning.
            val isErrorShown = remember {
                mutableStateOf(false)
            }

            // A click flips the state: CHECKED becomes UNCHECKED, and the next click makes it
            // CHECKED again.
            TermsOfUse(
                checkboxState = checkState.value,
                text = "Checked box testing test, here is some text and some things you need to read and so, here is the url",
                onClick = {
                    checkState.value = if (checkState.value == CheckboxState.CHECKED) CheckboxState.UNCHECKED else CheckboxState.CHECKED
                }
            )

            // The state is a constant and the click lambda is empty, so this row always shows
            // unchecked.
            TermsOfUse(
                checkboxState = CheckboxState.UNCHECKED,
                text = "Unchecked box testing test, here is some text and some things you need to read and so, here is the url",
                onClick = {
                }
            )

            // The warning stays null while isErrorShown is false, so no error shows.
            TermsOfUse(
                checkboxState = CheckboxState.UNCHECKED,
                text = "Unchecked box testing test",
                onClick = {
                },
                warning = if (isErrorShown.value) "This is an error text" else null
            )
        }
    }
}
