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
    val state by viewModel.state.collectAsState()

    ColumnWithTopAppBar(
        title = stringResource(R.string.when_would_you_like_to_start),
        onNavigationButtonClick = { callOnFinish(onFinish) },
    ) {
        // Each chip's data is its position in timeOptions, and onConfirm treats index 0 as
        // starting now, so the order of timeOptions matters.
        ChangeTimeContent(
            onConfirm = { onConfirm(viewModel, onFinish, state) },
            onChipSelectedId = { index -> onChipSelected(viewModel, index) },
            chips =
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
            selectedIndex = state.index,
            options = state.items,
            infoBoxText = state.infoText,
            isTimePickerShown = state.isTimePickerShown,
            isDatePickerShown = state.isDatePickerShown,
            onPickerHidden = viewModel::hidePickers,
            onTimeChange = { time -> onTimeChanged(viewModel, time) },
            onDateChange = { date -> onDateChanged(viewModel, date) },
            time = state.time,
            isTwentyFourHour = state.isTwentyFourHour,
            maxTime = state.maxTime,
        )
    }
}

private fun onTimeChanged(
    viewModel: TicketPurchaseActivationViewModel,
    time: LocalTime,
) {
    // Each picker sends only its own part, and the other part is passed as null.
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
    val shouldActivateNow = state.index == 0 || state.time.isBefore(LocalDateTime.now())
    val dateTime = if (shouldActivateNow) null else state.time
    viewModel.trackSelection()
    // The picked local time is converted as if it were UTC, so 1970-01-01T01:00 becomes 3600
    // whatever the device zone is.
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
 * Leaving through the top bar reports null instead of an ActivationResult, which lets the caller
 * tell a cancel from a choice.
 */
private fun callOnFinish(onFinish: (ActivationResult?) -> Unit) = onFinish(null)
