package no.calvadex.app.feature.travel.changetime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import java.time.LocalDateTime
import no.calvadex.app.R
import no.calvadex.app.compose.extensions.ObserveEvents
import no.calvadex.app.feature.travel.changetime.ChangeTimeEvent
import no.calvadex.lib.data.travel.TravelPlan
import no.renbeto.ds.view.tetchip.TetChipItem
import no.renbeto.ds.view.topappbar.ColumnWithTopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ChangeTimeScreen(
    isDeparture: Boolean,
    time: LocalDateTime,
    plan: TravelPlan,
    onCloseClicked: () -> Unit,
    onTimeChanged: (LocalDateTime, TravelPlan) -> Unit,
) {
    // time and plan only seed the ViewModel when it is first created. Later values of these
    // arguments do not reach an existing instance.
    val viewModel =
        koinViewModel<ChangeTimeViewModel>(
            parameters = { parametersOf(time, plan) },
        )

    val uiState by viewModel.state.collectAsState()
    // Only a confirmed change reports back. Closing reports nothing.
    viewModel.eventFlow.ObserveEvents { event ->
        when (event) {
            is ChangeTimeEvent.ChangeTimeConfirmed -> onTimeChanged(event.dateTime, event.travelPlan)
        }
    }

    ColumnWithTopAppBar(title = stringResource(R.string.change_time_title), onNavigateUp = onCloseClicked) {
        // Each chip carries its position in viewModel.travelPlans as data. The clicked index and
        // uiState.selectedIndex both point into that list.
        ChangeTimeContent(
            onConfirmClicked = { viewModel.onConfirmChanges() },
            onChipClicked = { index -> viewModel.onChipClicked(index) },
            chipList =
                viewModel.travelPlans.mapIndexed { index, option ->
                    TetChipItem(
                        data = index,
                        primaryText =
                            when (option) {
                                // This when has no else, so a new TravelPlan value will not
                                // compile until it gets a label here.
                                TravelPlan.LEAVE_NOW -> stringResource(R.string.travel_plan_leave_now)
                                TravelPlan.LEAVE_AT -> stringResource(R.string.travel_plan_leave_at)
                                TravelPlan.ARRIVE_BY -> stringResource(R.string.travel_plan_arrive_by)
                            },
                    )
                },
            chipSelectedIndex = uiState.selectedIndex,
            listItems = uiState.listItems,
            isTimePickerShown = uiState.isTimePickerShown,
            isDatePickerShown = uiState.isDatePickerShown,
            onHidePickers = viewModel::hidePickers,
            onTimeSelected = { time -> viewModel.onDateTimeSelected(time, null) },
            onDateSelected = { date -> viewModel.onDateTimeSelected(null, date) },
            selectedTime = uiState.selectedTime,
            isDeparture = isDeparture,
            maxSelectedTime = uiState.maxSelectedTime,
        )
    }
}
