/*
 * Holds a preview-only lambda that shows TicketControlItemError with a fixed button text, the
 * default loading state and empty click handlers, inside preview padding.
 */
package no.calvadex.app.feature.ticket.control.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import no.calvadex.app.AppResources
import no.renbeto.ds.view.buttons.LoadingState

internal object TicketControlItemErrorSingletons {
    val itemErrorPreviewContent: @Composable (() -> Unit) =
        {
            Column(
                modifier =
                    Modifier
                        .padding(
                            dimensionResource(AppResources.Dimens.previewPadding),
                        ),
            ) {
                // Both click callbacks do nothing, so taps in the preview have no effect; other
                // loading states need their own preview.
                TicketControlItemError(
                    buttonText = AppResources.StringIds.errorButtonText,
                    loadingState = LoadingState.Default,
                    onButtonClicked = {},
                    onButton2Clicked = {},
                )
            }
        }
}
