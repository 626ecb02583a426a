/*
 * Renders a screen for choosing a new travel time: a chip group, an optional list of rows, an
 * optional warning and a confirm button, plus a time picker and a date picker dialog. All screen
 * state comes in as parameters, and every user action is reported back through callbacks. Only the
 * two picker states are kept locally, seeded from `time`. The caller decides when each dialog is
 * visible, and the date dialog only accepts days from the start of yesterday up to
 * `maxSelectedTime`. A preview renders the screen with fixed sample data and no-op callbacks.
 */
package no.calvadex.app.feature.travel.changetime

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import no.calvadex.app.R
import no.calvadex.app.common.extensions.formatClockTime
import no.calvadex.app.common.extensions.formatWeekdayMonthShortYear
import no.calvadex.app.common.extensions.toEpochMillisUtc
import no.renbeto.ds.themes.TetTheme
import no.renbeto.ds.view.buttons.PrimaryButton
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.TetList
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.MessageType
import no.renbeto.ds.view.messages.Message
import no.renbeto.ds.view.pickers.TetDatePickerDialog
import no.renbeto.ds.view.pickers.TetTimePicker
import no.renbeto.ds.view.tetchip.ChipItem
import no.renbeto.ds.view.tetchip.TetChipGroup
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar

/**
 * The dialogs are shown only while `showTimePicker` or `showDatePicker` is true, and nothing here
 * clears those flags. The caller has to reset them in `onDialogDismissed`, `onTimePicked` or
 * `onDatePicked`, or the dialog stays on screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeTimeContent(
    onFinish: () -> Unit,
    onChipSelected: (index: Int) -> Unit,
    chipItems: List<ChipItem<Int>>,
    selectedChip: Int,
    listItems: List<ListItem.NormalItem>?,
    warningMessage: String? = null,
    showTimePicker: Boolean,
    showDatePicker: Boolean,
    onDialogDismissed: () -> Unit,
    onTimePicked: (LocalTime) -> Unit,
    onDatePicked: (LocalDate) -> Unit,
    time: LocalDateTime,
    is24Hour: Boolean,
    maxSelectedTime: LocalDateTime
) {
    // The state is keyed on hour and minute, so a new time from the caller rebuilds it and drops
    // any unconfirmed dial edits. `is24Hour` is not a key, so changing only that flag keeps the
    // existing state.
    val timePickerState = remember(time.hour, time.minute) {
        TimePickerState(time.hour, time.minute, is24Hour)
    }
    // The initial selection is `time` converted by `toEpochMillisUtc`, and the bounds checked
    // below use the same conversion.
    val datePickerState =
        rememberDatePickerState(
            initialSelectedDateMillis = time.toEpochMillisUtc(),
            selectableDates = object : SelectableDates {
                // Only dates from yesterday up to the latest selectable time can be picked
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    // now() is read on every check, so the lower bound moves with the date while
                    // the dialog is open. Both bounds are inclusive.
                    val minDate = LocalDate.now().minusDays(1).atStartOfDay()
                    // Suppose today is the 10th: `minDate` is the 9th at 00:00, so the 9th passes
                    // the lower check and the 8th fails it. The upper check compares each day's
                    // millis with `maxSelectedTime`'s millis. So the day that contains
                    // `maxSelectedTime` stays selectable as long as its start is not later than
                    // that moment.
                    return utcTimeMillis >= minDate.toEpochMillisUtc() &&
                        utcTimeMillis <= maxSelectedTime.toEpochMillisUtc()
                }
            }
        )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = dimensionResource(R.dimen.content_padding))
    ) {
        // This inner column takes the height left over by the weight and scrolls. The confirm
        // button sits inside it, so the button scrolls along with the content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            TetChipGroup(
                items = chipItems,
                selectedValue = selectedChip,
                onItemSelected = { index -> index?.let(onChipSelected) }
            )
            Spacer(Modifier.height(dimensionResource(R.dimen.content_padding)))

            // A null list skips the rows entirely, including their padding.
            listItems?.let {
                TetList(
                    items = it,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_padding))
                )
            }

            // The extra spacer sits inside the null check, so no gap is added when there is no
            // warning.
            warningMessage?.let {
                Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))
                Message(
                    text = it,
                    modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.content_padding)),
                    type = MessageType.WARNING
                )
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.content_spacing)))
            Spacer(Modifier.weight(1f))

            PrimaryButton(
                text = stringResource(R.string.change_time_confirm),
                modifier = Modifier
                    .padding(horizontal = dimensionResource(R.dimen.content_padding))
                    .fillMaxWidth(),
                onClick = onFinish,
            )
        }

        // Both dialogs are siblings of the scrolling column rather than children, so they do not
        // take part in its layout or scrolling.
        if (showTimePicker) {
            TetTimePicker(
                title = stringResource(R.string.change_time_pick_time),
                state = timePickerState,
                onCancel = onDialogDismissed,
                onConfirm = { onTimePicked(LocalTime.of(timePickerState.hour, timePickerState.minute)) },
            )
        }

        if (showDatePicker) {
            TetDatePickerDialog(
                state = datePickerState,
                onCancel = onDialogDismissed,
                onConfirm = {
                    datePickerState.selectedDateMillis?.let { selectedMillis ->
                        onDatePicked(
                            LocalDate.ofEpochDay(
                                TimeUnit.MILLISECONDS.toDays(selectedMillis)
                            )
                        )
                    }
                },
            )
        }
    }
}

/**
 * The preview shows both picker flags off, chip 1 selected, and date and time rows built from the
 * current clock.
 */
@Composable
@Preview
private fun ChangeTimeBottomSheetLeaveAtContentPreview() {
    val chipItems = listOf(
        ChipItem(data = 1, primaryText = stringResource(R.string.change_time_first_chip)),
        ChipItem(data = 2, primaryText = stringResource(R.string.change_time_second_chip)),
    )
    TetTheme {
        ColumnWithTopAppBar(
            title = stringResource(R.string.change_time_title),
            onNavigateUp = ::noopPreviewAction,
            content = {
                val listItems = listOf(
                    ListItem.NormalItem(
                        text = LocalDateTime.now().formatWeekdayMonthShortYear(),
                        leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_date),
                        trailing = ItemStyle.Trailing.Edit,
                        onClick = ::noopFirstCellAction,
                    ),
                    ListItem.NormalItem(
                        text = LocalDateTime.now().toLocalTime().formatClockTime(),
                        leading = ItemStyle.Leading.LeadingIcon(R.drawable.ic_time),
                        trailing = ItemStyle.Trailing.Edit,
                        onClick = ::noopSecondCellAction,
                    ),
                )
                ChangeTimeContent(
                    onFinish = ::noopFinishAction,
                    onChipSelected = ::noopChipSelected,
                    chipItems = chipItems,
                    selectedChip = 1,
                    listItems = listItems,
                    warningMessage = "This is a info message",
                    showTimePicker = false,
                    showDatePicker = false,
                    onDialogDismissed = ::noopDialogAction,
                    onTimePicked = ignoreTimePicked,
                    onDatePicked = ignoreDatePicked,
                    time = LocalDateTime.now(),
                    is24Hour = true,
                    maxSelectedTime = LocalDateTime.now()
                )
            }
        )
    }
}

/**
 * Named no-op functions let the preview pass function references for each callback.
 */
private fun noopFirstCellAction() = Unit
private fun noopSecondCellAction() = Unit
private fun noopPreviewAction() = Unit
private fun noopDialogAction() = Unit
private fun noopChipSelected(ignoredId: Int) = Unit
private fun noopFinishAction() = Unit
/**
 * These are typed lambdas because the parameters they fill expect a `LocalTime` or `LocalDate`
 * consumer.
 */
private val ignoreTimePicked: (LocalTime) -> Unit = { Unit }
private val ignoreDatePicked: (LocalDate) -> Unit = { Unit }
