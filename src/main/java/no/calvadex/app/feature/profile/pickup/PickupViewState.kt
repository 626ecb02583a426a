/*
 * Holds the pickup code, button progress, error text and an optional click action for that error.
 */
package no.calvadex.app.feature.profile.pickup

import no.renbeto.ds.view.buttons.LoadingState

data class PickupViewState(
    val code: String = "",
    val progress: LoadingState = LoadingState.Default,
    val error: String? = null,
    val errorMessage: String? = null,
    val errorMessageOnClick: (() -> Unit)? = null,
    val showAlertDialog: Boolean = false,
)
