/*
 * Renders the ticket details screen from a TicketDetailsViewState as one vertically scrolling
 * column. TicketTabDetailsContent draws the ticket item first, then an optional message, then
 * three groups of titled lists, and finally the call-to-action buttons. ActionButtons turns each
 * button entry into a design-system button chosen by its style. Two previews render the screen
 * with a default view state.
 */
package no.calvadex.app.feature.tickettab.ticketdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.AppResources
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.ButtonStyle
import no.renbeto.ds.view.buttons.DestructiveButton
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.buttons.SecondaryButton
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message

/**
 * PRIMARY and CTA both become a PrimaryButton, so they look the same here. Any style not matched
 * draws nothing. The button components name their parameters differently (startIconRes, iconRes,
 * startIcon, loadingType), so check each call when adding fields.
 */
@Composable
private fun ActionButtons(button: TicketDetailsCallToActionButton) {
    when (button.type) {
        ButtonStyle.PRIMARY -> {
            PrimaryButton(
                text = button.title,
                onClick = button.action,
                startIconRes = button.icon,
                modifier = Modifier.fillMaxWidth(),
                loadingState = button.progressButtonState,
            )
        }

        ButtonStyle.SECONDARY -> {
            SecondaryButton(
                text = button.title,
                onClick = button.action,
                iconRes = button.icon,
                modifier = Modifier.fillMaxWidth(),
                loadingState = button.progressButtonState,
            )
        }

        ButtonStyle.CTA -> {
            PrimaryButton(
                text = button.title,
                onClick = button.action,
                startIconRes = button.icon,
                modifier = Modifier.fillMaxWidth(),
                loadingState = button.progressButtonState,
            )
        }

        // DestructiveButton takes the icon as startIcon and the loading state as loadingType,
        // unlike the other buttons.
        ButtonStyle.RED -> {
            DestructiveButton(
                text = button.title,
                onClick = button.action,
                startIcon = button.icon,
                modifier = Modifier.fillMaxWidth(),
                loadingType = button.progressButtonState,
            )
        }

        // Other button styles are not shown here
        else -> {}
    }
}

/**
 * Renders a default TicketDetailsViewState inside TetTheme.
 */
@Preview(showBackground = true)
@Composable
private fun LoadedPreview() {
    TetTheme {
        TicketTabDetailsContent(
            viewState = TicketDetailsViewState(),
        )
    }
}

/**
 * Passes the same default state but without the TetTheme wrapper.
 */
@Preview(showBackground = true)
@Composable
private fun LoadingPreview() {
    TicketTabDetailsContent(
        viewState = TicketDetailsViewState(),
    )
}

@Composable
internal fun TicketTabDetailsContent(viewState: TicketDetailsViewState) {
    // Padding comes after verticalScroll, so it lies inside the scrolling area and scrolls with
    // the content. The same dimension also sets the gap between children.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(dimensionResource(AppResources.dimen.content_spacing)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(AppResources.dimen.content_spacing)),
    ) {
        RendaNix(viewState.ticketItemState)

        // The message block is drawn only when messageState is non-null.
        viewState.messageState?.let {
            Message(
                text = it.messageText,
                type = it.messageType,
            )
        }

        // Each entry becomes its own TetList under its label. An empty collection adds nothing to
        // the column.
        viewState.extraActions.forEach { state ->
            TetList(
                title = state.label,
                items = state.listItems,
            )
        }

        viewState.drabeNexActions.forEach { state ->
            TetList(
                title = state.label,
                items = state.listItems,
            )
        }

        viewState.paymentActions.forEach { state ->
            TetList(
                title = state.label,
                items = state.listItems,
            )
        }

        // Buttons come last, in list order, and each fills the column width.
        viewState.actionButtons.forEach { state -> ActionButtons(button = state) }
    }
}
