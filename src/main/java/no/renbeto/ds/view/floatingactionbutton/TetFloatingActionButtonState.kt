package no.renbeto.ds.view.floatingactionbutton

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * State used to configure the behaviour of the [no.renbeto.ds.view.floatingactionbutton.TetFloatinActionButton]
 */
class TetFloatingActionButtonState {

    /**
     * What state to show the floating action button - *default:* [ActionState.Hidden]
     *
     * @see [ActionState]
     * @see [ActionState.Hidden]
     * @see [ActionState.Normal]
     * @see [ActionState.Expanding]
     */
    var state by mutableStateOf<ActionState>(ActionState.Hidden)

    /**
     * Possible appearances of the floating action button
     */
    sealed class ActionState {
        /**
         * Normal button
         *
         * @param icon Icon to show in the middle of the button.
         */
        data class Normal(val icon: Int, val onClick: () -> Unit) : ActionState()

        /**
         * Extended button from Material Theme which by default is in a collapsed state.
         *
         * @param icon Icon to show at the start of the button.
         * @param text Text to show at the end of the button.
         * @param scrollBehavior Scroll behavior whose state controls whether the button is expanded or collapsed
         */
        @OptIn(ExperimentalMaterial3Api::class)
        data class Expanding(
            val icon: Int,
            val text: String,
            val scrollBehavior: TopAppBarScrollBehavior? = null,
            val onClick: () -> Unit
        ) : ActionState()

        /**
         * Hidden button.
         */
        object Hidden : ActionState()
    }
}
