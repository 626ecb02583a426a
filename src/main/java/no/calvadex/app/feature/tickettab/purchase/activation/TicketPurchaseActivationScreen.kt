/*
 * Shows a screen where the user picks when a ticket should start, now or at a later date and time,
 * and reports the choice through onFinish. Picker state comes from the view model's state flow and
 * is drawn by ChangeTimeContent. Chip taps, picked times and dates, and dialog dismissals go to
 * the view model. Confirming turns the current state into an ActivationResult, while navigating up
 * reports null.
 */
package no.calvadex.app.feature.tickettab.purchase.activation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import no.calvadex.app.R
import no.calvadex.app.feature.travel.changetime.ChangeTimeContent
import no.calvadex.app.feature.travel.changetime.ChangeTimeOption
import no.calvadex.app.feature.travel.changetime.DateTimeViewState
import no.renbeto.ds.view.tetchip.ChipItem
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun TicketPurchaseActivationScreen(
    onFinish: (ActivationResult?) -> Unit,
    viewModel: TicketPurchaseActivationViewModel = koinViewModel(),
) {
    // Collecting the flow recomposes on each state change, so the lambdas below capture the latest
    // state when confirm is tapped.
    val state by viewModel.state.collectAsState()

    ColumnWithTopAppBar(
        title = stringResource(R.string.when_would_you_like_to_start),
        onNavigateUp = { callOnFinish(onFinish) },
    ) {
        // Each chip's data is its position in timeOptions, and onChipSelected passes that index on
        // to the view model.
        ChangeTimeContent(
            onFinish = { onConfirm(viewModel, onFinish, state) },
            onChipSelected = { index -> onChipSelected(viewModel, index) },
            chipItems =
                viewModel.timeOptions.mapIndexed { index, option ->
                    ChipItem(
                        data = index,
                        primaryText =
                            when (option) {
                                ChangeTimeOption.NOW -> stringResource(R.string.now)
                                ChangeTimeOption.LATER -> stringResource(R.string.later)
                            },
                    )
                },
            selectedChip = state.selectedIndex,
            listItems = state.listItems,
            warningMessage = state.infoMessage,
            showTimePicker = state.showTimePicker,
            showDatePicker = state.showDatePicker,
            onDialogDismissed = viewModel::reset,
            onTimePicked = { time -> onTimeChanged(viewModel, time) },
            onDatePicked = { date -> onDateChanged(viewModel, date) },
            time = state.selectedTime,
            is24Hour = state.is24Hour,
            maxSelectedTime = state.maxSelectedTime,
        )
    }
}

private fun onTimeChanged(
    viewModel: TicketPurchaseActivationViewModel,
    time: LocalTime,
) {
    // Only the new time is passed, with date as null, through the shared onDateTimeSelected entry
    // point.
    viewModel.onDateTimeSelected(time = time, date = null)
}

private fun onDateChanged(
    viewModel: TicketPurchaseActivationViewModel,
    date: LocalDate,
) {
    viewModel.onDateTimeSelected(time = null, date = date)
}

private fun onConfirm(
    viewModel: TicketPurchaseActivationViewModel,
    onFinish: (ActivationResult?) -> Unit,
    state: DateTimeViewState,
) {
    // The first option, or a chosen time already in the past, means activation right away
    val shouldActivateNow = state.selectedIndex == 0 || state.selectedTime.isBefore(LocalDateTime.now(ZoneOffset.UTC))
    // Both the past check and the epoch conversion read selectedTime as UTC. A later pick one hour
    // ahead gives its UTC epoch seconds, while an immediate start sends a null startTime with
    // isStartTimeNow true.
    val dateTime = if (shouldActivateNow) null else state.selectedTime
    viewModel.trackSelection()
    onFinish(
        ActivationResult(
            startTime = dateTime?.toEpochSecond(ZoneOffset.UTC),
            isStartTimeNow = shouldActivateNow,
        ),
    )
}

private fun onChipSelected(
    viewModel: TicketPurchaseActivationViewModel,
    index: Int,
) {
    viewModel.onChipClicked(index)
}

/**
 * Navigating up reports null instead of an ActivationResult, so no start choice is returned.
 */
private fun callOnFinish(onFinish: (ActivationResult?) -> Unit) = onFinish(null)
