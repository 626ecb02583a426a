/*
 * Renders the front and back faces of a ticket control card with Compose. The front gets a view
 * model keyed by ticket id and refreshes it whenever the lifecycle reaches ON_RESUME. It collects
 * the view model's UI state with lifecycle awareness and picks an error, info or loading
 * composable from the state's ticketControlData. In the info case, the QR code and animation data
 * are first wrapped in Coil image requests. The back places shared backside content inside a card.
 */
package no.calvadex.app.feature.ticket.control

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.request.ImageRequest
import no.calvadex.app.compose.extensions.rememberLifecycleEvent
import no.calvadex.app.feature.ticket.control.ui.TicketControlItem
import no.calvadex.app.feature.ticket.control.ui.TicketControlBacksideSingletons
import no.calvadex.app.feature.ticket.control.ui.TicketControlItemError
import no.calvadex.app.feature.ticket.control.ui.TicketControlItemLoading
import no.renbeto.ds.view.TetCard
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun TicketControlItemFront(
    modifier: Modifier = Modifier,
    ticketId: String,
) {
    val lifecycleEvent = rememberLifecycleEvent()
    // Using ticketId as the key gives each ticket its own view model instance, so cards in the
    // same scope do not share state; the same id is also handed to the view model's constructor as
    // a Koin parameter.
    val viewModel =
        koinViewModel<TicketControlItemViewModel>(
            key = ticketId,
            parameters = { ticketId.createTicketParams() },
        )

    /*
    Refresh the data whenever the screen is resumed
     */
    LaunchedEffect(lifecycleEvent) {
        // The effect restarts on every lifecycle change, but only ON_RESUME triggers a refresh;
        // ON_PAUSE, ON_STOP and other events do nothing.
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.refresh()
        }
    }

    val ticketState = readTicketState(viewModel.uiState.collectAsStateWithLifecycle())

    when (val state = ticketState.ticketControlData) {
        is TicketControlState.TicketControlError -> {
            // Try again reloads through the same refresh path as resume, and resetState runs only
            // after the error animation ends.
            TicketControlItemError(
                modifier = modifier,
                message = state.error,
                tryAgainButtonState = state.buttonState,
                onTryAgain = { viewModel.refresh() },
                onAnimationEnd = { viewModel.resetState() },
            )
        }

        is TicketControlState.TicketControlInfo -> {
            val context = LocalContext.current

            val qrCodeRequest =
                ImageRequest
                    .Builder(context)
                    .data(state.qrCode)
                    .build()
            val loadingAnimationRequest =
                ImageRequest
                    .Builder(context)
                    .data(state.animation.data)
                    .build()

            TicketControlItem(
                modifier = modifier,
                zonesHeader = state.destinationsTitle,
                textClock = state.time,
                controlCode = state.controlCode,
                validDestinations = state.destinations,
                travellers = state.passengers,
                contentDescription = state.contentDescription,
                qrCodeImage = qrCodeRequest,
                controlImage = loadingAnimationRequest,
            )
        }

        is TicketControlState.TicketControlLoading -> {
            TicketControlItemLoading(modifier)
        }
    }
}

/** The back of a ticket's card: the backside illustration. */
@Composable
internal fun TicketControlItemBack(modifier: Modifier = Modifier) {
    TetCard(modifier = modifier) {
        // The Column's scope is passed in so the backside content can use column-scoped modifiers.
        Column { TicketControlBacksideSingletons.backsideContent(this) }
    }
}

private fun String.createTicketParams() = parametersOf(this)

/**
 * Reading value during composition subscribes the caller, so each new emitted state recomposes the
 * front.
 */
private fun readTicketState(state: State<TicketControlItemViewState>) = state.value
