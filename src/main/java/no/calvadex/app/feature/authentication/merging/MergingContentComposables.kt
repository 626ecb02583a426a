/*
 * Supplies one stored composable that draws MergingContent in a fixed state, with its callbacks
 * going to handlers that do nothing.
 */
package no.calvadex.app.feature.authentication.merging

import androidx.compose.runtime.Composable
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.checkbox.CheckboxState

/**
 * Holds a singleton composable lambda that renders [MergingContent] with fixed values and no-op callbacks.
 */
object MergingContentComposables {

    /**
     * The object builds this value once, so every reader gets the same lambda, and each call to it
     * renders composeMergingContent again.
     */
    val mergingContentLambda: @Composable () -> Unit = {
        composeMergingContent()
    }

    @Composable
    private fun composeMergingContent() {
        // Only the primary button is enabled, and the option starts unchecked with an empty
        // description.
        MergingContent(
            selectedOption = CheckboxState.UNCHECKED,
            description = "",
            onDescriptionChanged = { doNothing() },
            onOptionSelected = { onOptionSelected(it) },
            primaryLoadingState = LoadingState.Default,
            primaryEnabled = true,
            secondaryEnabled = false,
            onPrimaryLoadingStateChanged = { onButtonSelected(it) },
            onPrimaryClick = { onPrimaryClick() },
            onSecondaryClick = { onSecondaryClick() },
        )
    }

    /**
     * These handlers ignore their arguments and return Unit, so no input changes the values passed
     * above.
     */
    private fun doNothing() = Unit

    private fun onOptionSelected(it: CheckboxState) = Unit

    private fun onButtonSelected(it: LoadingState) = Unit

    private fun onPrimaryClick() = Unit

    private fun onSecondaryClick() = Unit
}
