/*
 * Holds the traveller picker's screen state and turns view events into state changes and one-off
 * effects. The item list is built once from the initial selection. In multiple-traveller mode each
 * passenger type becomes a counter with plus and minus flags; in single-traveller mode it becomes
 * a selectable row. Increment, decrement and select events rewrite the items through
 * stateFlow.update and recompute confirmButtonEnabled from countPassengers, while the Submitted
 * event flips the purchase-for-others flag. The Dismissed event packs the current items back into
 * PassengerInput values and emits them with that flag on effectFlow, which also carries requests
 * to show family-discount info.
 */
package no.calvadex.app.feature.ticket.purchase.traveller

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.getPassengerTypeLabel
import no.calvadex.app.common.extensions.toDayOfWeek
import no.calvadex.app.common.extensions.toLocalDate
import no.calvadex.app.common.extensions.toLocalDateTime
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.common.time.getHolidays
import no.calvadex.app.feature.ticket.purchase.typev2.TravellerSelectionMode
import no.calvadex.lib.data.ticketV2.model.PassengerInput
import no.calvadex.lib.data.ticketV2.model.PassengerType

@Suppress("LongParameterList", "MagicNumber")
class TicketPurchaseTravellerSelectionViewModel(
    private val clock: Clock2,
    private val resourceProvider: ResourceProvider,
    private val selectionMode: TravellerSelectionMode,
    private val initialSelection: TicketPurchaseTravellerSelectionResult,
) : ViewModel() {
    /**
     * Built in the initializer, so discountFor reads the clock only once, at creation. Later
     * updates copy items and keep showFamilyDiscountInfo as it was.
     */
    private val stateFlow =
        MutableStateFlow(buildInitialState())
    /**
     * It has no replay and no buffer, so emit suspends until collectors take the value, and a
     * value emitted while nothing collects is dropped.
     */
    private val effectFlow =
        MutableSharedFlow<TravellerSelectionAction>()

    private fun buildInitialState(): TicketPurchaseTravellerSelectionViewState {
        val selectItems = when (selectionMode) {
            TravellerSelectionMode.MultipleTravellers -> buildList {
                // Uses the same limit as adjustCount, so a starting total of 25 or more disables
                // every plus button.
                val exceedsLimit = initialSelection.passengers.exceedsLimit()
                addAll(initialSelection.passengers.map { input ->
                    SelectItem.MultiSelectItem(
                        input = input,
                        subtitle = input.passengerType.getPassengerTypeLabel(resourceProvider),
                        showFamilyDiscountInfo = discountFor(input.passengerType),
                        moreEnabled = !exceedsLimit,
                        lessEnabled = input.numberOfPassengers > 0,
                    )
                })
            }

            // Every input with a positive count starts selected, so several rows can be selected
            // until the first TravellerSelectionSelected event.
            TravellerSelectionMode.SingleTraveller -> buildList {
                addAll(initialSelection.passengers.map { input ->
                    SelectItem.SingleSelectItem(
                        input = input.passengerType,
                        subtitle = input.passengerType.getPassengerTypeLabel(resourceProvider),
                        isSelected = input.numberOfPassengers > 0,
                    )
                })
            }
        }
        return TicketPurchaseTravellerSelectionViewState(
            selectionItems = selectItems,
            confirmButtonEnabled = selectItems.countPassengers() > 0,
            purchaseForOthersSelected = initialSelection.purchaseForOthersSelected,
        )
    }

    /**
     * The >= means the limit is reached at exactly 25; for example, counts of 20 and 5 give true.
     */
    private fun List<PassengerInput>.exceedsLimit(): Boolean =
        sumOf { it.numberOfPassengers } >= 25

    // Only children get NORMAL: on weekends, on holidays, or after 18:00 before 10 June 2024.
    private fun discountFor(type: PassengerType): TravellerFareType {
        if (type != PassengerType.CHILD) {
            return TravellerFareType.NONE
        }
        // The weekday and date come from the clock extensions, while the hour uses the system
        // default zone.
        val dayOfWeek = clock.toDayOfWeek()
        val today = clock.toLocalDate()
        val now = clock.toLocalDateTime(ZoneId.systemDefault())
        val isweekend =
            dayOfWeek == DayOfWeek.SATURDAY || dayOfWeek == DayOfWeek.SUNDAY
        // True when any holiday of the current year falls on today.
        val isholiday =
            getHolidays(today.year).map { it.toLocalDate() }.any { it == today }
        val isAfter18 =
            now.hour >= 18 && today.isBefore(
                LocalDate.of(
                    2024,
                    Month.JUNE,
                    10,
                ),
            )
        // For example, a child on a Tuesday at 19:00 gets NORMAL only before the cutoff date,
        // while a non-holiday Tuesday at 09:00 gives NONE.
        return if (isholiday || isAfter18 || isweekend) {
            return TravellerFareType.NORMAL
        } else {
            return TravellerFareType.NONE
        }
    }

    private fun togglePurchaseForOthers() {
        stateFlow.update { currentState ->
            val newSelected = !currentState.purchaseForOthersSelected
            currentState.copy(purchaseForOthersSelected = newSelected)
        }
    }

    private fun adjustCount(
        type: PassengerType,
        delta: Int,
    ) {
        // The limit test adds delta to the old total before the change is applied. A total of 24
        // with +1 gives 25, which turns off every counter's plus flag. A total of 25 with -1 gives
        // 24, which turns them back on.
        stateFlow.update { currentState ->
            val exceedsLimit =
                (currentState.selectionItems.countPassengers() + delta) >= 25
            val updatedItems =
                currentState.selectionItems.map { selectItem ->
                    when (selectItem) {
                        is SelectItem.SingleSelectItem ->
                            selectItem

                        is SelectItem.MultiSelectItem -> {
                            val selectItemType = selectItem.input.passengerType
                            // Only items of the matching type change count, but every multi item
                            // gets the shared moreEnabled flag and its own lessEnabled flag.
                            val newCount =
                                if (selectItemType == type) {
                                    selectItem.input.numberOfPassengers + delta
                                } else {
                                    selectItem.input.numberOfPassengers
                                }
                            selectItem.copy(
                                input = selectItem.input.copy(numberOfPassengers = newCount),
                                moreEnabled = !exceedsLimit,
                                lessEnabled = newCount > 0,
                            )
                        }
                    }
                }
            val newTotal = updatedItems.countPassengers()
            currentState.copy(
                selectionItems = updatedItems,
                confirmButtonEnabled = newTotal > 0,
            )
        }
    }

    /**
     * Selection works like a radio group: rows whose type equals type become selected, all other
     * single rows are cleared, and multi rows pass through unchanged.
     */
    private fun setTypeSelected(type: PassengerType) {
        stateFlow.update { currentState ->
            val updatedItems =
                currentState.selectionItems.map { selectItem ->
                    when (selectItem) {
                        is SelectItem.SingleSelectItem ->
                            selectItem.copy(isSelected = (selectItem.input == type))

                        is SelectItem.MultiSelectItem ->
                            selectItem
                    }
                }
            currentState.copy(
                selectionItems = updatedItems,
                confirmButtonEnabled = updatedItems.countPassengers() > 0,
            )
        }
    }

    private fun emitConfirmEffect() {
        // Counts are taken from state.value at call time, and a single row maps to 1 if selected
        // or 0 if not.
        val passengers =
            state.value.selectionItems.map { selectItem ->
                val inputType =
                    when (selectItem) {
                        is SelectItem.MultiSelectItem -> selectItem.input.passengerType
                        is SelectItem.SingleSelectItem -> selectItem.input
                    }
                val countSelected =
                    when (selectItem) {
                        is SelectItem.MultiSelectItem ->
                            selectItem.input.numberOfPassengers
                        is SelectItem.SingleSelectItem ->
                            if (selectItem.isSelected) 1 else 0
                    }
                PassengerInput(
                    inputType,
                    countSelected,
                )
            }
        // The purchase-for-others flag is read inside the coroutine, so it reflects the state when
        // the coroutine runs. The emission is launched because emit can suspend until collectors
        // receive it.
        viewModelScope.launch {
            effectFlow.emit(
                TravellerSelectionAction.SetSelectionResult(
                    TicketPurchaseTravellerSelectionResult(
                        passengers = passengers,
                        purchaseForOthersSelected = state.value.purchaseForOthersSelected,
                    ),
                ),
            )
        }
    }

    /**
     * Read-only view of effectFlow for the UI.
     */
    val effects: SharedFlow<TravellerSelectionAction>
        get() = effectFlow

    val state: StateFlow<TicketPurchaseTravellerSelectionViewState>
        get() = stateFlow

    /**
     * Increments and decrements only affect multi items, and selection only affects single rows.
     * Dismissed emits the result, and Submitted toggles purchase-for-others.
     */
    fun onViewEvent(event: TravellerSelectionEvent) {
        when (event) {
            is TravellerSelectionEvent.TravellerSelectionIncremented ->
                adjustCount(event.type, +1)
            is TravellerSelectionEvent.TravellerSelectionDecremented ->
                adjustCount(event.type, -1)
            is TravellerSelectionEvent.TravellerSelectionSelected ->
                setTypeSelected(event.type)
            is TravellerSelectionEvent.Dismissed ->
                emitConfirmEffect()
            is TravellerSelectionEvent.ShowFamilyDiscount -> {
                // Forwards the event's flag unchanged as a one-off effect.
                viewModelScope.launch {
                    effectFlow.emit(
                        TravellerSelectionAction.ShowFamilyDiscountInfo(
                            event.showFamilyDiscount,
                        ),
                    )
                }
            }
            is TravellerSelectionEvent.Submitted ->
                togglePurchaseForOthers()
        }
    }
}
