package no.renbeto.ds.view.dialogs

import androidx.annotation.DrawableRes
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import no.renbeto.ds.view.buttons.LoadingState

/**
 * A sealed class that represents a template for a dialog. Only the templates below can be rendered,
 * and this class is used as the only source of truth for handling dialog content.
 */
sealed class DialogContent {

    /**
     * An action dialog with an optional image, a confirm button and an optional dismiss button.
     * The confirm button shows the given loading state.
     */
    data class Action(
        @DrawableRes val image: Int? = null,
        val title: String,
        val text: String,
        val isDestructiveAction: Boolean = false,
        val confirmButtonText: String,
        val onClickConfirmButton: () -> Unit,
        val dismissButtonText: String? = null,
        val onClickDismiss: () -> Unit = { },
        val onDismissRequest: () -> Unit,
        val showButtonsHorizontally: Boolean = true,
        val confirmButtonLoadingState: State<LoadingState> = mutableStateOf(LoadingState.Default)
    ) : DialogContent()

    /**
     * This class represents a simple alert dialog. The onClickConfirmButton refers to the confirm button, the onClickDismiss
     * refers to the optional dismiss button. It is up to the parent to handle what happens when a button is clicked.
     */
    data class Alert(
        val title: String,
        val text: String,
        val confirmButtonText: String,
        val onClickConfirmButton: () -> Unit,
        @DrawableRes val icon: Int? = null,
        val dismissButtonText: String? = null,
        val onClickDismiss: () -> Unit = { },
        val onDismissRequest: () -> Unit
    ) : DialogContent()

    /**
     * This class represents a simple material alert dialog. The onClickConfirmButton refers to the confirm button, the onClickDismiss
     * refers to the optional dismiss button. It is up to the parent to handle what happens when a button is clicked.
     */
    data class MaterialAlert(
        val title: String,
        val text: String,
        val confirmButtonText: String,
        val onClickConfirmButton: () -> Unit,
        @DrawableRes val icon: Int? = null,
        val dismissButtonText: String? = null,
        val onClickDismiss: () -> Unit = { },
        val onDismissRequest: () -> Unit
    ) : DialogContent()
}
