/*
 * Shows a feedback screen where the user ticks options from a list and sends them. The public
 * screen gets its view model from Koin, built with the given options and repository. It renders
 * the view model's state and passes row clicks to updateSelection and the send button to
 * confirmSelection. It also watches the view model's event flow and calls finish with the result
 * of each Finish event. The content composable keeps no state of its own, which lets the preview
 * render it with fixed values.
 */
package no.calvadex.app.feature.peltalin.feedback.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.departure.FeedbackRepository
import no.calvadex.app.AppResources
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.peltalin.feedback.DeviationFeedbackEvent
import no.calvadex.app.feature.peltalin.feedback.DeviationFeedbackOptionState
import no.calvadex.app.feature.peltalin.feedback.DeviationFeedbackViewModel
import no.calvadex.lib.data.travel.model.FeedbackOption
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.AnimatedProgressButtonBase
import no.renbeto.ds.view.buttons.LoadingState
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun DeviationFeedbackScreen(
    feedbackOptions: List<FeedbackOption>?,
    feedbackRepository: FeedbackRepository?,
    finish: (Int) -> Unit,
    viewModel: DeviationFeedbackViewModel = koinViewModel {
        // These parameters are only used when Koin creates the view model. A view model already
        // held by the current store owner is reused as it is.
        parametersOf(feedbackOptions, feedbackRepository)
    },
) {
    // collectAsState starts from the flow's current value and recomposes the screen on each new
    // state.
    val stateValue by viewModel.stateFlow.collectAsState()

    // Finish is the only event handled, and its result goes to the caller unchanged.
    LaunchSharedFlowEffect(viewModel.eventFlow) { event ->
        when (event) {
            is DeviationFeedbackEvent.Finish -> finish(event.result)
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(AppResources.Strings.travel_feasibility_feedback_header),
        onNavigateUp = { finish(0) },
    ) {
        // Selection and message text come in as plain values with callbacks, so the rows change
        // only when the view model's state changes.
        DeviationFeedbackContent(
            modifier = Modifier.padding(horizontal = dimensionResource(AppResources.Dimens.U2)),
            feedbackItems = stateValue.feedbackItems,
            messageText = stateValue.messageText,
            icon = stateValue.icon,
            onOptionClick = {
                viewModel.updateSelection(it)
            },
            onConfirm = {
                viewModel.confirmSelection()
            },
        )
    }
}

@Composable
private fun DeviationFeedbackContent(
    modifier: Modifier = Modifier,
    feedbackItems: List<DeviationFeedbackOptionState>,
    messageText: String,
    icon: Int,
    onOptionClick: (DeviationFeedbackOptionState) -> Unit,
    onConfirm: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        Message(
            text = messageText,
            modifier =
                Modifier.padding(
                    bottom = dimensionResource(AppResources.Dimens.U2),
                ),
            type = MessageType.FRIENDLY,
            iconOverride = icon,
        )
        // The description is read here because stringResource is composable and cannot be called
        // inside the non-composable semantics lambda.
        val optionsDescription =
            stringResource(AppResources.Strings.deviation_feedback_options_container_content_description)
        // Each option becomes a row whose checkbox mirrors isSelected. A click passes the whole
        // option state back, not just its text.
        TetList(
            modifier = Modifier.verticalScroll(rememberScrollState()).semantics { contentDescription = optionsDescription },
            items =
                feedbackItems.map { option ->
                    ListItem.NormalItem(
                        text = option.option.tripFeedbackOptionText,
                        trailing = ItemStyle.Trailing.CheckBox(checked = option.isSelected),
                        onClick = { onOptionClick(option) },
                    )
                },
        )
        // The weighted spacer takes up the leftover column height, which pushes the send button to
        // the bottom.
        Spacer(modifier = Modifier.weight(1f))

        // The state is fixed at LoadingState.Default, so this button never shows progress while
        // confirming.
        AnimatedProgressButtonBase(
            text = stringResource(AppResources.Strings.deviation_feedback_sender),
            state = LoadingState.Default,
            onClick = onConfirm,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(AppResources.Dimens.U2)),
        )
    }
}

/**
 * The preview shows one unselected option with fixed text and icon, and its callbacks do nothing.
 */
@Preview
@Composable
private fun DeviationFeedbackContentPreview() {
    TetTheme {
        DeviationFeedbackContent(
            feedbackItems =
                listOf(FeedbackOption("1", "Test")).map {
                    DeviationFeedbackOptionState(
                        option = it,
                        isSelected = false,
                    )
                },
            messageText = "Test Test",
            icon = AppResources.Drawables.ic_no_wifi,
            onOptionClick = {},
            onConfirm = {},
        )
    }
}
