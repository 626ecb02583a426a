/*
 * Drives a map settings screen. It exposes a state flow with two lists of rows, one for map
 * display settings and one for mobility vendor settings, and a shared flow of navigation effects.
 * The map rows are rebuilt from user preferences and the map state after each toggle. The vendor
 * rows are rebuilt each time the filter repository emits a new list. Each switch callback captures
 * the value read when its row was built, so the rows must be rebuilt after every change for the
 * next toggle to invert the current value.
 */
package no.calvadex.app.feature.filter.mapsettings

import app.feature.flows.logMapSettingChanged
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.component.map2.MapState
import no.calvadex.app.component.map2.MapStyle
import no.calvadex.app.feature.home.RootRoute
import no.calvadex.app.feature.travel.MapSettingsSource
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.fentetix.filter.MobilityFilter
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem

class MapSettingsViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: ResourceProvider,
    private val userPreferences: UserPrefs,
    private val analyticsClient: AnalyticsClient,
    private val mapState: MapState,
    private val mobilityFilterRepository: MobilityFilterRepository,
) : ViewModel() {
    /**
     * The route from saved state is used only as the analytics source when a map setting changes.
     */
    private val mapSettingsSource: MapSettingsSource = savedStateHandle.toRoute<RootRoute.MapSettings>().mapSettingsSource
    private val _viewState = MutableStateFlow(initialViewState())
    val viewState: StateFlow<MapSettingsViewState>
        get() = _viewState
    /**
     * With no replay and no buffer, an effect emitted while nothing is collecting is dropped
     * rather than queued.
     */
    private val _viewEffects = MutableSharedFlow<MapSettingsDestination>()
    val viewEffects: SharedFlow<MapSettingsDestination>
        get() = _viewEffects.asSharedFlow()

    init {
        // The call's return value is not used. The vendor rows change only through the filters
        // collector below.
        viewModelScope.launch {
            mobilityFilterRepository.getStatusAndMessage()
        }

        viewModelScope.launch {
            // Each emission replaces only the vendor rows and leaves the map rows as they are.
            mobilityFilterRepository.filters.collect { filters ->
                _viewState.update { it.copy(fenteTixSettings = buildFenteTixSettings(filters)) }
            }
        }
    }

    private fun initialViewState(): MapSettingsViewState =
        MapSettingsViewState(
            mapSettings = buildMapSettings(),
            fenteTixSettings = buildFenteTixSettings(emptyList()),
        )

    // isEnabled is the state before the switch was toggled
    private fun updateMapSetting(option: MapSettingOption, isEnabled: Boolean) {
        // The logged selection is the new state. For example, a switch that was on (isEnabled
        // true) is logged as selected false.
        analyticsClient.logMapSettingChanged(
            source = mapSettingsSource,
            type = option,
            selected = !isEnabled,
        )
        when (option) {
            MapSettingOption.LiveVehicle -> userPreferences.setVehicleProgressEnabled(!isEnabled)
            // If satellite was on, the style resets to Unset. If it was off, the style becomes
            // Satellite.
            MapSettingOption.SatelliteMode -> if (isEnabled) mapState.setStyle(MapStyle.Unset) else mapState.setStyle(MapStyle.Satellite)
        }
        // Rebuilding re-reads the preference and the map style, so each switch's checked value and
        // captured value match the new state.
        _viewState.update { it.copy(mapSettings = buildMapSettings()) }
    }

    private fun sendViewEffect(destination: MapSettingsDestination) {
        viewModelScope.launch {
            _viewEffects.emit(destination)
        }
    }

    /**
     * One coroutine calls setSelected for each filter in turn, in list order. The list is the one
     * captured when the header was built, and an empty list makes no calls.
     */
    private fun toggleFenteTixVendors(filters: List<MobilityFilter>, isOn: Boolean) {
        viewModelScope.launch {
            filters.onEach {
                mobilityFilterRepository.setSelected(it.id, isOn)
            }
        }
    }

    private fun buildMapSettings(): List<ListItem.NormalItem> {
        val liveVehiclesEnabled = userPreferences.vehicleProgressEnabled
        // Satellite counts as enabled only when the current style equals Satellite. Any other
        // style, including Unset, shows the switch off.
        val satelliteEnabled = mapState.style.value == MapStyle.Satellite
        val liveVehicleSetting =
            ListItem.NormalItem(
                text = resourceProvider.getString(AppResources.StringIds.liveVehiclesTitle),
                secondaryText = resourceProvider.getString(AppResources.StringIds.liveVehiclesDescription),
                onClick = null,
                leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.liveVehiclesIcon),
                trailing = ItemStyle.Trailing.TrailingSwitch(
                    checked = liveVehiclesEnabled,
                    onCheckedChange = {
                        updateMapSetting(MapSettingOption.LiveVehicle, liveVehiclesEnabled)
                    },
                ),
            )
        val satelliteSetting =
            ListItem.NormalItem(
                text = resourceProvider.getString(AppResources.StringIds.satelliteTitle),
                secondaryText = resourceProvider.getString(AppResources.StringIds.satelliteDescription),
                onClick = null,
                leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.satelliteIcon),
                trailing = ItemStyle.Trailing.TrailingSwitch(
                    checked = satelliteEnabled,
                    onCheckedChange = {
                        updateMapSetting(MapSettingOption.SatelliteMode, satelliteEnabled)
                    },
                ),
            )
        // Satellite is listed first, even though it is built second.
        return listOf(satelliteSetting, liveVehicleSetting)
    }

    private fun buildFenteTixSettings(filters: List<MobilityFilter>): List<ListItem.NormalItem> {
        // The header is checked if at least one filter is selected. For example, selections of
        // false and true give a checked header.
        val isEnabled = filters.any { it.selected }
        // An empty filter list flags both the header and the vendors row as destructive.
        val isLockedDueToSelectionLocation = filters.isEmpty()
        val header =
            ListItem.NormalItem(
                text = resourceProvider.getString(AppResources.StringIds.fenteTixTitle),
                secondaryText = resourceProvider.getString(AppResources.StringIds.fenteTixDescription),
                onClick = null,
                leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.fenteTixIcon),
                trailing = ItemStyle.Trailing.TrailingSwitch(
                    checked = isEnabled,
                    onCheckedChange = {
                        toggleFenteTixVendors(filters, it)
                    },
                ),
                isDestructiveAction = isLockedDueToSelectionLocation,
            )

        // This row does not change any filter. Its click only sends the navigation effect.
        val clearFilters =
            ListItem.NormalItem(
                text = resourceProvider.getString(AppResources.StringIds.mobilityVendorsTitle),
                onClick = {
                    sendViewEffect(MapSettingsDestination.NavigateToMobilitySettings)
                },
                leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.mobilityVendorsIcon),
                trailing = ItemStyle.Trailing.TrailingNavButton,
                isDestructiveAction = isLockedDueToSelectionLocation,
            )
        return listOf(header, clearFilters)
    }
}
