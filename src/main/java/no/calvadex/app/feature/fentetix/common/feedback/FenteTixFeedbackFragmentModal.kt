/*
 * Shows a feedback form for a rental and connects it to a view model that Koin creates with that
 * rental as its parameter. The screen collects the view model's state and passes the text and
 * error to a stateless content composable. That composable reports each edit and each submit click
 * back to the view model as FeedbackEvent values. A Closed signal from the view model dismisses
 * the screen with needsRefresh true, while navigating up dismisses it with false.
 */
package no.calvadex.app.feature.fentetix.common.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.tooling.preview.Preview
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.input.OutlinedTextInputEditText
import no.renbeto.ds.view.text.TetText
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Holds no text of its own, so the field only shows an edit once the caller passes the new value
 * back as feedBack after receiving FeedbackChanged.
 */
@Composable
fun FenteTixFeedbackContent(
    feedBack: String,
    errorText: String?,
    onViewEvent: (FeedbackEvent) -> Unit,
) {
    Column(
        modifier = Modifier.padding(dimensionResource(R.dimen.content_spacing)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.content_spacing)),
        horizontalAlignment = Alignment.Start,
    ) {
        OutlinedTextInputEditText(
            value = feedBack,
            onValueChange = { value ->
                onViewEvent(
                    FeedbackEvent.FeedbackChanged(value),
                )
            },
            label = {
                TetText(text = stringResource(id = R.string.feedback_input_label))
            },
            isError = errorText != null,
            errorText = errorText,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Default,
            ),
            minLines = 5,
        )

        // A non-null error is shown twice: in the field's own error slot and again as separate
        // error-coloured text below it.
        if (errorText != null) {
            TetText(
                text = errorText,
                color = TetTheme.colors.text.error,
            )
        }

        // Weight 1f fills the remaining column height, which pushes the send button to the bottom
        // when the column's height is bounded.
        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            text = stringResource(id = R.string.feedback_send_button_label),
            onClick = { onViewEvent(FeedbackEvent.FeedbackSubmit) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun FenteTixFeedbackScreen(
    fenteTixRental: FenteTixRental,
    onDismiss: (needsRefresh: Boolean) -> Unit,
) {
    // parametersOf hands the rental to the view model's Koin definition so the view model is built
    // for this specific rental.
    val viewModel = koinViewModel<FenteTixFeedbackViewModel> {
        parametersOf(fenteTixRental)
    }

    val viewState by viewModel.uiState.collectAsState()

    // Signals come from a separate flow rather than from uiState, and Closed is mapped to
    // onDismiss(true) so the caller knows to refresh.
    LaunchSharedFlowEffect(viewModel.processEvent) {
        when (it) {
            FeedbackSignal.Closed -> onDismiss(true)
        }
    }

    ColumnWithTopAppBar(
        title = stringResource(id = R.string.feedback_title),
        onNavigateUp = {
            onDismiss(false)
        },
    ) {
        FenteTixFeedbackContent(
            feedBack = viewState.feedback,
            errorText = viewState.errorMessage,
            onViewEvent = { event ->
                viewModel.onViewEvent(event)
            },
        )
    }
}

@Preview
@Composable
private fun DefaultPreview() {
    TetTheme {
        // The preview passes an error so the error styling is visible, and its empty lambda drops
        // every event.
        FenteTixFeedbackContent(
            feedBack = "1232",
            errorText = "Something went wrong",
        ) {}
    }
}
