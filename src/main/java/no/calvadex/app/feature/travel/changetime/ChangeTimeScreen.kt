/*
 * Shows the change-time screen and connects it to a view model that starts from the given time and
 * trip mode. The view model's state flows one way into ChangeTimeContent, and every user action
 * calls back into the view model. Chips are built from the view model's travelPlans list, and each
 * chip's data is its position in that list, so a selected chip reaches onChipClicked as an index.
 * When a confirmation event arrives, its time and mode are handed to onTimeChanged; the close
 * action only calls onCloseClicked.
 */
package no.calvadex.app.feature.travel.changetime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import java.time.LocalDateTime
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.LaunchSharedFlowEffect
import no.calvadex.app.feature.travel.changetime.ChangeTimeEvent
import no.calvadex.lib.data.travel.TripTimeMode
import no.renbeto.ds.view.tetchip.ChipItem
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ChangeTimeScreen(
    is24Hour: Boolean,
    time: LocalDateTime,
    plan: TripTimeMode,
    onCloseClicked: () -> Unit,
    onTimeChanged: (LocalDateTime, TripTimeMode) -> Unit,
) {
    // The parameters are used only when the view model is first created, so a later recomposition
    // with a different time or plan does not reset it.
    val viewModel =
        koinViewModel<ChangeTimeViewModel>(
            parameters = { parametersOf(time, plan) },
        )

    // Any new state from the view model triggers a recomposition, which redraws the chips, list
    // and pickers.
    val uiState by viewModel.state.collectAsState()
    // A confirmed change is reported through onTimeChanged. It is not read from uiState.
    LaunchSharedFlowEffect(viewModel.eventFlow) { event ->
        when (event) {
            is ChangeTimeEvent.ChangeTimeConfirmed -> onTimeChanged(event.dateTime, event.travelPlan)
        }
    }

    ColumnWithTopAppBar(title = stringResource(R.string.change_time_title), onNavigateUp = onCloseClicked) {
        // Each picker reports only its own part and passes null for the other, so
        // onDateTimeSelected receives either a time or a date.
        ChangeTimeContent(
            onFinish = { viewModel.onConfirmChanges() },
            onChipSelected = { index -> viewModel.onChipClicked(index) },
            chipItems =
                viewModel.travelPlans.mapIndexed { index, option ->
                    val label =
                            when (option) {
                                // This when has no else, so a new TripTimeMode value will not
                                // compile until it gets a label here.
                                TripTimeMode.LEAVE_NOW -> stringResource(R.string.travel_plan_leave_now)
                                TripTimeMode.LEAVE_AT -> stringResource(R.string.travel_plan_leave_at)
                                TripTimeMode.ARRIVE_BY -> stringResource(R.string.travel_plan_arrive_by)
                            }
                    // ChipContent hides the chip's text from accessibility, so the label is also
                    // its spoken description.
                    ChipItem(
                        data = index,
                        primaryText = label,
                        contentDescription = label,
                    )
                },
            selectedChip = uiState.selectedIndex,
            listItems = uiState.listItems,
            showTimePicker = uiState.showTimePicker,
            showDatePicker = uiState.showDatePicker,
            onDialogDismissed = viewModel::reset,
            onTimePicked = { time -> viewModel.onDateTimeSelected(time, null) },
            onDatePicked = { date -> viewModel.onDateTimeSelected(null, date) },
            time = uiState.selectedTime,
            is24Hour = is24Hour,
            maxSelectedTime = uiState.maxSelectedTime,
        )
    }
}
