/*
 * Drives the screen where the user picks traveller groups and trip additions before asking for a
 * demand-responsive trip offer. On creation it either checks eligibility through getTripQuote or
 * goes straight to getStatus, which seeds the group and addition lists, the traveller limit and a
 * starting price. Stepper callbacks built into each list item replace the private lists, rebuild
 * the items into uiState and, for groups only, fetch a new estimated price. The find-trip action
 * checks that at least one traveller is chosen, sends requestTrip and passes the outcome to
 * handleOfferResult. That method either opens the trip sheet and closes the screen, or reports the
 * problem through uiState or a one-shot event.
 */
package no.calvadex.app.feature.travel.drt.travellers

import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.util.Locale
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.atSystemOffset
import no.calvadex.app.common.extensions.isCurrentLocationPlace
import no.calvadex.app.common.extensions.isOperationDisabled
import no.calvadex.app.common.extensions.joinWithLastDelimiter
import no.calvadex.app.common.extensions.resolveCurrentLocationPlace
import no.calvadex.app.common.extensions.roundToOneDecimal
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute
import no.calvadex.app.feature.travel.drt.DrtErrorCodes
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportSearchParameters
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRefreshOfferParameters
import travel.drt.extensions.toCountPairs
import travel.drt.extensions.toPlaceCounts
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportFeatureFlow
import no.calvadex.app.feature.travel.drt.travellers.DemandResponsiveTransportTravellersViewState.AdditionsState
import no.calvadex.app.feature.travel.drt.travellers.DemandResponsiveTransportTravellersViewState.TravellersInputError
import no.calvadex.app.feature.travel.drt.travellers.DemandResponsiveTransportTravellersViewState.TravellersState
import no.calvadex.app.feature.peltalin.sheet2.component.ParcelableNavType
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.drt.DrtEligibilityResult
import no.calvadex.lib.data.drt.DrtRepository
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTravellerAddition
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportModel
import no.calvadex.lib.data.drt.model.DemandResponsiveTransportTraveller
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem

@Stable
internal class DemandResponsiveTransportTravellersViewModel(
    savedStateHandle: SavedStateHandle,
    private val drtDataSource: DrtRepository,
    private val resourceProvider: ResourceProvider,
    private val sheetState: BottomSheetState,
    private val userPreferences: UserPrefs,
    private val drtAnalytics: DemandResponsiveTransportAnalytics,
    private val locationManager: AppLocationManager,
) : ViewModel() {
    /**
     * The typeMap lets toRoute decode the DemandResponsiveTransportSearchParameters argument; without an entry for that
     * type the route cannot be read from the saved state.
     */
    private val args =
        savedStateHandle.toRoute<DemandResponsiveTransportRoute.ChooseTravellers>(
            typeMap =
                mapOf(
                    typeOf<DemandResponsiveTransportSearchParameters>() to
                        ParcelableNavType(DemandResponsiveTransportSearchParameters::class.java, DemandResponsiveTransportSearchParameters.serializer()),
                ),
        )
    /**
     * Read once at construction from the route arguments and never reassigned, so every request
     * from this ViewModel uses the same places and time.
     */
    private val searchParams = args.searchParameters
    private val fromPlace = searchParams.fromPlace
    private val toPlace = searchParams.toPlace
    private val searchedTime = searchParams.dateTime
    /**
     * Read from the arriveBy field and passed unchanged as the fourth argument of requestTrip.
     */
    private val isEligible = searchParams.arriveBy
    /**
     * When true, init skips checkEligibility and loads the traveller list directly.
     */
    private val hasExistingOffer = args.skipEligibilityCheck

    /**
     * Starts with empty traveller and addition lists. findTripClicked is bound to getNewTripOffer,
     * so the view starts the offer request through the state object rather than through a public
     * method.
     */
    private val _uiState: MutableStateFlow<DemandResponsiveTransportTravellersViewState> =
        MutableStateFlow(
            value =
                DemandResponsiveTransportTravellersViewState(
                    travellersState = TravellersState(),
                    additionsState = AdditionsState(),
                    findTripClicked = ::getNewTripOffer,
                ),
        )

    /**
     * Carries one-shot navigation and modal events. With the default of no replay and no buffer,
     * an event emitted while nothing collects is dropped rather than kept for a later collector.
     */
    private val _events =
        MutableSharedFlow<TravellersScreenEvent>()

    // Traveller groups, e.g. "adults", each with a count.
    // When the sum of the counts equals expectedCount, the group steppers stop at their current counts.
    private var expectedCount: Int? = null
    /**
     * Replaced with a new list on every stepper tap rather than changed in place, so it always
     * holds the counts last sent to the price estimate.
     */
    private var travellerGroups = listOf<DemandResponsiveTransportTraveller>()

    // Additional options for the trip, each with its own optional maximum count.
    private var tripOptions = listOf<DemandResponsiveTransportTravellerAddition>()

    /**
     * Read-only views of the private flows for the UI layer.
     */
    val events: SharedFlow<TravellersScreenEvent> = _events
    val uiState: StateFlow<DemandResponsiveTransportTravellersViewState> = _uiState

    init {
        if (hasExistingOffer) {
            // An existing offer skips the eligibility check.
            getTravellersInitialList()
        } else {
            checkEligibility(
                onEligible = { getTravellersInitialList() },
            )
        }
    }

    /**
     * Sets isLoadingTravellers, then asks getTripQuote about the raw from and to locations at the
     * searched time, converted to the system offset. onEligible runs only when the result is
     * Eligible and no agreement is pending. Every other outcome emits an event instead of loading
     * travellers.
     */
    private fun checkEligibility(onEligible: () -> Unit) {
        _uiState.update { state ->
            state.copy(isLoadingTravellers = true)
        }
        viewModelScope.launch {
            when (
                val result =
                    drtDataSource.getTripQuote(
                        fromPlace.location,
                        toPlace.location,
                        searchedTime.atSystemOffset(),
                    )
            ) {
                is DrtEligibilityResult.Eligible -> {
                    // emit returns Unit, so the let block yields a non-null value and the run
                    // branch is skipped. A pending agreement therefore navigates away without ever
                    // calling onEligible.
                    result.agreementWithoutConsent?.let {
                        _events.emit(
                            TravellersScreenEvent.NavigateToAgreement(
                                agreementNeeded = it,
                            ),
                        )
                    } ?: run {
                        onEligible.invoke()
                    }
                }

                // A failed lookup and a NotEligible answer lead to different modals, so the user
                // can tell a temporary error from a service that is unavailable.
                DrtEligibilityResult.ErrorGettingEligibility -> {
                    _events.emit(TravellersScreenEvent.ShowModal(DemandResponsiveModalType.ErrorGettingTripOfferOptions))
                }

                DrtEligibilityResult.NotEligible -> {
                    _events.emit(TravellersScreenEvent.ShowModal(DemandResponsiveModalType.OperationDisabled))
                }
            }
        }
    }

    /**
     * Logs the current total price plus count pairs built from both the groups and the additions,
     * spread into the vararg of logFindTripClicked.
     */
    private fun trackOfferShown() {
        val amount = uiState.value.totalAmount
        val additionsToTrack = travellerGroups.toCountPairs() + tripOptions.toPlaceCounts()
        drtAnalytics.logFindTripClicked(
            price = amount,
            *additionsToTrack.toTypedArray(),
        )
    }

    private fun getNewTripOffer() {
        // Tracking runs before the validation below, so a tap with no traveller chosen is still
        // logged.
        trackOfferShown()
        // Example: adults 0 and children 0 sum to 0, so an inline error is set and no request is
        // sent. isLoadingOffer is forced false in case an earlier request left it set.
        if (travellerGroups.sumOf { it.count } == 0) {
            _uiState.update { state ->
                state.copy(
                    isLoadingOffer = false,
                    inputError = TravellersInputError.ErrorWithTravellers(AppResources.StringIds.mustChooseTraveller),
                )
            }
            return
        }

        _uiState.update { state ->
            state.copy(isLoadingOffer = true)
        }

        // Current-location places are resolved inside the coroutine against lastLocation at the
        // moment of the tap, not when the screen opened.
        viewModelScope.launch {
            val searchedOffset = searchedTime.atSystemOffset()
            val resolvedFrom = fromPlace.resolveCurrentLocationPlace(resourceProvider, locationManager.lastLocation)
            val resolvedTo = toPlace.resolveCurrentLocationPlace(resourceProvider, locationManager.lastLocation)
            val result = drtDataSource.requestTrip(
                resolvedFrom,
                resolvedTo,
                searchedOffset,
                isEligible,
                userPreferences.preferredWalkingSpeed.toDouble().roundToOneDecimal(),
                travellerGroups,
                tripOptions,
            )
            // The same offset sent in the request is handed on, so the analytics entry for the
            // offer matches the searched time.
            handleOfferResult(searchedOffset, result)
        }
    }

    /**
     * Returns the limit message only when the group counts add up to exactly expectedCount. A null
     * expectedCount never equals an Int sum, so the !! below is reached only when the limit is
     * set. Example: limit 4 with adults 3 and children 1 gives the message; a sum of 3 gives null.
     */
    private fun getCountErrorMessage(): String? {
        return if (travellerGroups.sumOf { it.count } == expectedCount) {
            resourceProvider.formatString(
                AppResources.StringIds.travellerChosenCount,
                expectedCount!!,
            )
        } else {
            null
        }
    }

    /**
     * Loads the groups, additions, limit and initial price from getStatus. On error it emits a
     * modal chosen by isOperationDisabled, and the lists stay empty.
     */
    private fun getTravellersInitialList() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingTravellers = true) }
            when (val result = drtDataSource.getStatus()) {
                is Outcome.Success -> {
                    drtAnalytics.logFindTripViewed()
                    // These three fields must be set before the list items are built, because
                    // toGroupListItems reads both expectedCount and travellerGroups.
                    expectedCount = result.data.maxTravellerCount
                    travellerGroups = result.data.travellers
                    tripOptions = result.data.additions

                    // The price from the status response becomes the starting total, and all three
                    // loading flags are cleared together.
                    _uiState.update { state ->
                        state.copy(
                            travellersState =
                                state.travellersState.copy(
                                    travellersList = travellerGroups.toGroupListItems(),
                                ),
                            additionsState =
                                state.additionsState.copy(
                                    additionsList = tripOptions.map { it.toTravellerListItem() },
                                ),
                            totalAmount = result.data.price.amount,
                            isLoadingOffer = false,
                            isLoadingPrice = false,
                            isLoadingTravellers = false,
                            drtOfferOptions = result.data,
                        )
                    }
                }

                is Outcome.Error -> {
                    val modalType =
                        if (result.isOperationDisabled) {
                            DemandResponsiveModalType.OperationDisabled
                        } else {
                            DemandResponsiveModalType.ErrorGettingTripOfferOptions
                        }
                    _events.emit(TravellersScreenEvent.ShowModal(modalType))
                }
            }
        }
    }

    /**
     * Asks for a price estimate for the current travellerGroups; the additions are not sent.
     * Callers set isLoadingPrice before calling. Success stores the new total and clears any input
     * error; failure sets the total to 0.0.
     */
    private fun getTotalPriceForTravellers() {
        viewModelScope.launch {
            when (val result = drtDataSource.getEstimatedPrice(travellerGroups)) {
                is Outcome.Success -> {
                    _uiState.update { state ->
                        state.copy(
                            totalAmount = result.data,
                            isLoadingPrice = false,
                            inputError = null,
                        )
                    }
                }

                is Outcome.Error -> {
                    _uiState.update { state ->
                        state.copy(
                            totalAmount = 0.0,
                            isLoadingPrice = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * The group passed in is the snapshot captured when its list item was built, so matching is by
     * travellerType rather than by value. travellerGroups must be replaced before the state
     * update, because both toGroupListItems and getCountErrorMessage read it.
     */
    private fun incrementTravellerGroup(group: DemandResponsiveTransportTraveller) {
        travellerGroups =
            travellerGroups
                .map {
                    when (it.travellerType) {
                        group.travellerType -> it.copy(count = it.count + 1)
                        else -> it
                    }
                }

        // Rebuilding every item, not just the tapped one, is needed because reaching or leaving
        // the limit changes the maxNumber of every stepper.
        _uiState.update { state ->
            state.copy(
                travellersState =
                    state.travellersState.copy(
                        travellersList = travellerGroups.toGroupListItems(),
                        maxTravellersReachedInfoMessage = getCountErrorMessage(),
                    ),
                isLoadingPrice = true,
                inputError = null,
            )
        }
        getTotalPriceForTravellers()
    }

    /**
     * Mirrors incrementTravellerGroup with count - 1. Dropping below the limit gives every stepper
     * Int.MAX_VALUE again and clears the limit message.
     */
    private fun decrementTravellerGroup(group: DemandResponsiveTransportTraveller) {
        travellerGroups =
            travellerGroups
                .map {
                    when (it.travellerType) {
                        group.travellerType -> it.copy(count = it.count - 1)
                        else -> it
                    }
                }

        _uiState.update { state ->
            state.copy(
                travellersState =
                    state.travellersState.copy(
                        travellersList = travellerGroups.toGroupListItems(),
                        maxTravellersReachedInfoMessage = getCountErrorMessage(),
                    ),
                isLoadingPrice = true,
                inputError = null,
            )
        }
        getTotalPriceForTravellers()
    }

    /**
     * Builds a "maxCount name" phrase for each addition that has reached its maximum. The key is
     * used as the name when it is present and maxCount is not 1, otherwise the text is used,
     * lowercased with Locale.ROOT. Example: additions at max with maxCount 2 and key "seats", and
     * with maxCount 1 and text "Pet", give "2 seats" and "1 pet". These are joined with "," and a
     * localized last delimiter.
     */
    private fun summarizeTravellers(): String? {
        val summaryText =
            tripOptions.mapNotNull { traveller ->
                if (traveller.hasReachedMaxCount()) {
                    val name =
                        if (traveller.travellerAdditionTypeText.key != null && traveller.maxCount != 1) {
                            traveller.travellerAdditionTypeText.key
                        } else {
                            traveller.travellerAdditionTypeText.text
                        }?.lowercase(Locale.ROOT)
                    "${traveller.maxCount} $name"
                } else {
                    null
                }
            }
        val summarizedTravellers =
            summaryText
                .joinWithLastDelimiter(
                    delimiter = ",",
                    lastDelimiter = resourceProvider.getString(AppResources.StringIds.lastDelimiterId),
                )
        // An empty join becomes null, so no message is shown when no addition is at its maximum.
        return summarizedTravellers.ifEmpty { null }
    }

    /**
     * Unlike the group steppers, changing an addition fetches no new price; only the addition
     * items and the summary message are refreshed.
     */
    private fun incrementTraveller(traveller: DemandResponsiveTransportTravellerAddition) {
        tripOptions =
            tripOptions.map {
                // Matching is by id, so the DemandResponsiveTransportTravellerAddition captured by an older list item still updates
                // the current entry.
                when (it.travellerAdditionType) {
                    traveller.travellerAdditionType -> {
                        it.copy(count = it.count + 1)
                    }

                    else -> {
                        it
                    }
                }
            }

        _uiState.update { state ->
            state.copy(
                additionsState =
                    state.additionsState.copy(
                        additionsList = tripOptions.map { it.toTravellerListItem() },
                        maxAdditionsReachedInfoMessage = summarizeTravellers(),
                    ),
            )
        }
    }

    /**
     * Mirrors incrementTraveller with count - 1, then recomputes the summary, which drops any
     * addition that has fallen below its maximum.
     */
    private fun decrementTraveller(traveller: DemandResponsiveTransportTravellerAddition) {
        tripOptions =
            tripOptions.map {
                when (it.travellerAdditionType) {
                    traveller.travellerAdditionType -> {
                        it.copy(count = it.count - 1)
                    }

                    else -> {
                        it
                    }
                }
            }

        _uiState.update { state ->
            state.copy(
                additionsState =
                    state.additionsState.copy(
                        additionsList = tripOptions.map { it.toTravellerListItem() },
                        maxAdditionsReachedInfoMessage = summarizeTravellers(),
                    ),
            )
        }
    }

    /**
     * Builds one stepper per group. Each stepper's callbacks capture the group value at build
     * time, which is why the increment and decrement methods match by type.
     */
    private fun List<DemandResponsiveTransportTraveller>.toGroupListItems(): List<ListItem> {
        return map { group ->
            ListItem.NormalItem(
                text = group.travellerTypeText.text,
                secondaryText = group.travellerTypeDescription,
                onClick = null,
                trailing =
                    ItemStyle.Trailing.Stepper(
                        number = group.count,
                        maxNumber =
                            if (expectedCount != null && sumOf { it.count } == expectedCount) {
                                group.count
                            } else {
                                Int.MAX_VALUE
                            },
                        onDecreasedClicked = {
                            decrementTravellerGroup(group)
                        },
                        onIncreasedClicked = {
                            incrementTravellerGroup(group)
                        },
                    ),
            )
        }
    }

    /**
     * A null maxCount means the stepper has no upper bound. The callbacks capture this addition as
     * it was when the item was built.
     */
    private fun DemandResponsiveTransportTravellerAddition.toTravellerListItem(): ListItem {
        return ListItem.NormalItem(
            text = travellerAdditionTypeText.text,
            secondaryText = travellerAdditionTypeDescription?.text,
            onClick = null,
            trailing =
                ItemStyle.Trailing.Stepper(
                    number = count,
                    maxNumber = maxCount ?: Int.MAX_VALUE,
                    onDecreasedClicked = {
                        decrementTraveller(this)
                    },
                    onIncreasedClicked = {
                        incrementTraveller(this)
                    },
                ),
        )
    }

    /**
     * Re-fetches an existing offer by its id. from and to are resolved only when present;
     * otherwise null is passed on. Place resolution runs on the calling thread before the
     * coroutine starts. The analytics time is the current time, because a refreshed offer has no
     * searched time of its own.
     */
    private fun refreshExistingOffer(refreshParams: DemandResponsiveTransportRefreshOfferParameters) {
        val resolvedFrom = refreshParams.from?.resolveCurrentLocationPlace(resourceProvider, locationManager.lastLocation)
        val resolvedTo = refreshParams.to?.resolveCurrentLocationPlace(resourceProvider, locationManager.lastLocation)
        _uiState.update { state -> state.copy(isLoadingOffer = true) }
        viewModelScope.launch {
            val result =
                drtDataSource.getTripOffer(
                    refreshParams.existingOfferId,
                    resolvedFrom,
                    resolvedTo,
                )
            handleOfferResult(searchedTime = LocalDateTime.now().atSystemOffset(), result = result)
        }
    }

    /**
     * Success with a trip opens the trip sheet, and success without a trip shows a no-trip modal.
     * An error becomes an inline input error when mapError recognises it; otherwise it becomes a
     * modal.
     */
    private suspend fun handleOfferResult(
        searchedTime: OffsetDateTime,
        result: Outcome<DemandResponsiveTransportModel.Trip?>,
    ) {
        when (result) {
            is Outcome.Success -> {
                // Analytics is logged before the sheet opens, and CloseScreen is emitted last.
                // isLoadingOffer is left set on this path because the screen is closing.
                result.data?.let { trip ->
                    drtAnalytics.logOfferViewed(searchedTime = searchedTime, offer = trip)
                    // takeIf keeps a place only when it is a current-location place and otherwise
                    // passes null, so the sheet receives just the places that stand for the user's
                    // location.
                    val resolvedFrom = fromPlace.takeIf { it.isCurrentLocationPlace(resourceProvider) }
                    val resolvedTo = toPlace.takeIf { it.isCurrentLocationPlace(resourceProvider) }
                    sheetState.show(
                        DemandResponseTransportFeatureFlow(
                            trip = trip,
                            initialFromPlace = resolvedFrom,
                            initialToPlace = resolvedTo,
                        ),
                    )
                    _events.emit(TravellersScreenEvent.CloseScreen)
                } ?: run {
                    // A successful call with no trip still counts as a result: it is logged
                    // separately and the loading flag is cleared before the modal.
                    drtAnalytics.logNoOfferViewed()
                    _uiState.update { state -> state.copy(isLoadingOffer = false) }
                    _events.emit(TravellersScreenEvent.ShowModal(DemandResponsiveModalType.NoTripFound))
                }
            }

            is Outcome.Error -> {
                // When mapError returns an error, it is shown inline, the loading flag is cleared
                // and no modal is emitted.
                TravellersInputError.mapError(result)?.let { error ->
                    _uiState.update { state ->
                        state.copy(
                            isLoadingOffer = false,
                            inputError = error,
                        )
                    }
                } ?: run {
                    // Error codes pick a specific modal for double booking or an ineligible
                    // location. A missing or unknown code falls back to the generic offer error.
                    // This branch does not clear isLoadingOffer.
                    val modalType =
                        when (result.errorCode?.code) {
                            DrtErrorCodes.DOUBLE_BOOKING_CODE -> DemandResponsiveModalType.DoubleBookingError
                            DrtErrorCodes.INELIGIBLE_LOCATION_CODE -> DemandResponsiveModalType.IneligibleLocationError
                            else -> DemandResponsiveModalType.ErrorGettingTripOffer
                        }
                    _events.emit(TravellersScreenEvent.ShowModal(modalType))
                }
            }
        }
    }
}
