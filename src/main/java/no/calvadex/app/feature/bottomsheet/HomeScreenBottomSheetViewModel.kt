/*
 * Feeds the home screen's bottom sheet UI from several sources. Sheet stack entries from
 * BottomSheetState are exposed as they are, as a deduplicated flow, as a map-visibility flag and
 * as navigation events found by comparing each stack with the one before. GPS state is read again
 * on each foreground event and held as a StateFlow. Three use-case or repository flows are merged
 * into one view state for as long as viewModelScope lives. The sheet stack is only read here,
 * never written.
 */
package no.calvadex.app.feature.bottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.lifecycle.AppLifecycleEvent
import no.calvadex.app.common.architecture.ValueHolder
import no.calvadex.app.common.architecture.asFlow
import no.calvadex.app.common.extensions.withInitialValue
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetContent
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.component.bottomsheet2.SheetBehaviour
import no.calvadex.app.component.bottomsheet2.SheetState
import no.calvadex.app.component.bottomsheet2.SheetStackEntry
import no.calvadex.app.component.map2.CameraMode
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixFilterNewTagUseCase
import no.calvadex.app.feature.travel.trip.FollowLiveVehicleButtonUseCase
import no.calvadex.app.feature.peltalin.sheet2.component.SheetController
import no.calvadex.app.feature.peltalin.sheet2.component.SheetEvent
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository

/**
 * All collection runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
internal class HomeScreenBottomSheetViewModel(
    private val sheetNav: SheetController,
    private val sheetState: BottomSheetState,
    events: ValueHolder<AppLifecycleEvent>,
    private val locationManager: AppLocationManager,
    private val mapState: MapState,
    private val fenteTixFilterNewTagUseCase: FenteTixFilterNewTagUseCase,
    private val followLiveVehicleButtonUseCase: FollowLiveVehicleButtonUseCase,
    private val mobilityFilterDataSource: MobilityFilterRepository
) : ViewModel() {
    // Re-checks the location setting whenever a matching app event arrives
    private val locationEnabled: Flow<Boolean> = events
        .asFlow()
        .filter { it == AppLifecycleEvent.Foreground }
        .map { locationManager.isGpsEnabled() }
        .withInitialValue {
            checkLocationEnabled()
        }

    /**
     * Keeps the GPS check running for 5000 ms after the last collector leaves, so a quick
     * resubscription does not restart it. Until the first emission, the value read at construction
     * is used.
     */
    @Suppress("MagicNumber")
    private val locationEnabledState: StateFlow<Boolean> =
        locationEnabled
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                locationManager.isGpsEnabled()
            )

    private val mutableUiState = MutableStateFlow(HomeScreenBottomSheetViewState())
    private val uiState: StateFlow<HomeScreenBottomSheetViewState> =
        mutableUiState.asStateFlow()

    /**
     * Each source gets its own child coroutine because collect suspends until its flow ends.
     * update retries its copy when writers collide, so the three writers never overwrite each
     * other's fields.
     */
    init {
        viewModelScope.launch {
            launch {
                fenteTixFilterNewTagUseCase.showNewTag.collect {
                    mutableUiState.update { state -> state.copy(shouldShowNewTag = it) }
                }
            }
            launch {
                // An empty provider list, or one with none selected, hides the scan button.
                mobilityFilterDataSource.filters.collect { providers ->
                    mutableUiState.update { state -> state.copy(shouldShowScanButton = providers.any { it.selected }) }
                }
            }
            launch {
                followLiveVehicleButtonUseCase.buttonVisibility.collect {
                    mutableUiState.update { state -> state.copy(shouldShowFollowVehicleButton = it) }
                }
            }
        }
    }

    private fun checkLocationEnabled(): Boolean {
        return locationManager.isGpsEnabled()
    }

    /**
     * Drops any list equal to the one before it, so collectors see only real stack changes.
     */
    fun observeSheetItems(): Flow<List<SheetStackEntry>> {
        return sheetState.entries
            .map { entries -> entries.toList() }
            .distinctUntilChanged()
    }

    fun getSheetItems(): StateFlow<List<SheetStackEntry>> {
        return sheetState.entries
    }

    /** Whether the map shows around the sheets: not while the top sheet of the stack is expanded over it. */
    val isMapVisible: StateFlow<Boolean> =
        sheetState.isExpanded.map { !it }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            sheetState.entries.value.last().bottomSheet.state.behaviourState != SheetBehaviour.Expanded,
        )

    fun getLocationEnabledState(): StateFlow<Boolean> {
        return locationEnabledState
    }

    fun getMapState(): StateFlow<CameraMode> {
        return mapState.mode
    }

    /**
     * The sheet stack's changes as navigation for the sheet NavHost: a feature sheet opened over the stack, or in
     * place of the top one (popCurrent), and no sheet when the top one closed.
     */
    val sheetNavEvents: Flow<SheetNavEvent> = flow {
        // Seeded with the current stack. Collecting a StateFlow first delivers its current value,
        // so the first comparison normally finds the same top and emits nothing. Both stacks must
        // be non-empty, because last() throws otherwise.
        var previous = sheetState.entries.value
        sheetState.entries.collect { entries ->
            val previousTop = previous.last().bottomSheet.id
            val top = entries.last().bottomSheet
            if (top.id != previousTop) {
                // Example: going from [A,B] to [A,B,C], with C a feature sheet, gives C and
                // popCurrent false. [A,B] to [A,C] gives C and true. [A,B] to [A] gives no sheet
                // and true, because A was already in the stack.
                val opened = (top as? SheetState.FeatureSheet)?.takeIf { sheet -> previous.none { it.bottomSheet.id == sheet.id } }
                emit(SheetNavEvent(opened?.featureFlowV2, popCurrent = entries.none { it.bottomSheet.id == previousTop }))
            }
            previous = entries
        }
    }

    /**
     * These events come straight from SheetController, separate from the stack-derived
     * sheetNavEvents.
     */
    fun getSheetNavEvents(): SharedFlow<SheetEvent> {
        return sheetNav.events
    }

    fun getUiState(): StateFlow<HomeScreenBottomSheetViewState> {
        return uiState
    }

    fun resetMap() {
        mapState.applyMode()
    }
}

/** A sheet for the sheet NavHost to show, in place of the current one when [popCurrent]; no [sheet] when one closed. */
internal data class SheetNavEvent(val sheet: BottomSheetContent?, val popCurrent: Boolean)
