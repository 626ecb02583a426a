/*
 * Holds the state of the travel-suggestion filter screen: which transport modes are selected,
 * whether cancelled trips are included, and the rows that render those choices plus two
 * travel-preference rows. Each builder returns rows whose switch callbacks lead back into a toggle
 * method, which writes the new selection and rebuilds the affected row lists inside one state
 * update, so the rows always reflect the stored selection. Navigation requests from the preference
 * rows leave through a separate effect stream. When the screen closes, trackFilterChange compares
 * the cancelled-trips flag with its starting value and logs a change.
 */
package no.calvadex.app.feature.travel.suggestions.filter

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feature.flows.SearchTab
import app.feature.flows.logFilterSourceChanged
import app.option.StepMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.AppResources
import no.calvadex.app.AppResources.StringIds
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.feature.travel.drt.DrtFeatureFlags
import no.calvadex.app.feature.travel.suggestions.TransportModes
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.core.analytics.AnalyticsConfig
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.TransportMode2
import no.calvadex.lib.data.common.toggle
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.user.prefs.UserPrefs
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.trip.PuckContent

/**
 * initialIncludeCancelledTrips is kept as a property, not just used for seeding, because
 * trackFilterChange compares the final flag against it.
 */
class TravelSuggestionsFilterViewModel(
    private val resources: ResourceProvider,
    initialModes: TransportModes,
    private val initialIncludeCancelledTrips: Boolean,
    private val analyticsClient: AnalyticsClient,
    private val userPreferences: UserPrefs,
    private val userProperties: AnalyticsConfig,
    private val featureFlagClient: FeatureFlagRepository,
) : ViewModel() {
    /**
     * With no replay, an effect emitted while nothing collects viewEffects is not delivered later.
     */
    private val effects = MutableSharedFlow<FilterEffect>()
    /**
     * Only the selection fields are seeded here; the row lists are filled in init, once the
     * builders can read this flow.
     */
    private val _state: MutableStateFlow<TravelSuggestionsFilterViewState> =
        MutableStateFlow(
            TravelSuggestionsFilterViewState(
                transportModes = initialModes,
                errorMessage = null,
                isIncludeCancelledTripsEnabled = initialIncludeCancelledTrips,
            ),
        )

    /**
     * Property initializers and init run in the order they appear, so _state already exists here,
     * which buildGeneralItems needs because it reads uiState.value instead of the lambda's state.
     */
    init {
        _state.update { state ->
            state.copy(
                transportModeFilterList = buildModeItems(state.transportModes),
                grayIconTransportModeFilterList = buildAirportItems(state.transportModes),
                cancellationsFilterList = buildGeneralItems(),
                settingsList = buildPreferenceItems(),
            )
        }
    }

    /**
     * Read-only view of effects for the screen to collect.
     */
    val viewEffects: SharedFlow<FilterEffect>
        get() = effects

    /**
     * Read-only view of _state; every change goes through the private update calls below.
     */
    val uiState: StateFlow<TravelSuggestionsFilterViewState>
        get() = _state

    /**
     * Flips one public transport mode through toggle and rebuilds both mode lists, since the grey
     * airport rows and the main rows each read publicTransportModes. For example, the Tram row's
     * switch calls toggleMode(Tram); if the resulting TransportModes reports isEmpty, errorMessage
     * gets the no-modes text, otherwise it is cleared.
     */
    private fun toggleMode(mode: TransportMode2) {
        _state.update { old ->
            val updated = old.transportModes.copy(publicTransportModes = old.transportModes.publicTransportModes.toggle(mode))

            old.copy(
                transportModes = updated,
                transportModeFilterList = buildModeItems(updated),
                grayIconTransportModeFilterList = buildAirportItems(updated),
                errorMessage = if (updated.isEmpty()) resources.getString(StringIds.filter_no_modes_selected) else null,
            )
        }
    }

    /**
     * Flips the bicycle direct mode and rebuilds both lists; errorMessage is left as it was, so
     * any earlier message stays until a public or on-demand mode changes.
     */
    private fun toggleDirect() {
        _state.update { old ->
            val updated = old.transportModes.copy(directModes = old.transportModes.directModes.toggle(DirectMode.Bicycle))

            old.copy(
                transportModes = updated,
                transportModeFilterList = buildModeItems(updated),
                grayIconTransportModeFilterList = buildAirportItems(updated),
            )
        }
    }

    /**
     * Rebuilds the speed and transfer-time rows from userPreferences. Those values are read only
     * while building, so the rows change only when this is called.
     */
    internal fun refreshPreferenceItems() {
        _state.update { old ->

            old.copy(
                settingsList = buildPreferenceItems(),
            )
        }
    }

    /**
     * deviating becomes the new cancellations value. It is stored first, so buildGeneralItems
     * then reads the new value from uiState.value.
     */
    private fun refreshGeneralItems(deviating: Boolean) {
        _state.update { st ->
            st.copy(
                isIncludeCancelledTripsEnabled = deviating,
            )
        }
        // Were both changes in one update, buildGeneralItems would still read the old state
        // through uiState.value and the switch would show the previous setting.
        _state.update { st ->
            st.copy(
                cancellationsFilterList = buildGeneralItems(),
            )
        }
    }

    /**
     * Works like toggleMode but on demandResponsiveModes, and sets or clears the same no-modes
     * error. The on-demand row passes Hent here.
     */
    private fun toggleHent(filter: TravelSuggestionFilter) {
        _state.update { st ->
            val next = st.transportModes.copy(demandResponsiveModes = st.transportModes.demandResponsiveModes.toggle(filter))
            st.copy(
                transportModes = next,
                transportModeFilterList = buildModeItems(next),
                grayIconTransportModeFilterList = buildAirportItems(next),
                errorMessage = if (next.isEmpty()) resources.getString(StringIds.filter_no_modes_selected) else null,
            )
        }
    }

    /**
     * Builds one row whose switch shows the flag as it is at build time. The callback reads
     * uiState.value when tapped and passes the negation, so a tap on a row showing false stores
     * true. The row's own onClick does nothing, so only the switch changes the flag.
     */
    private fun buildGeneralItems() =
        listOf(
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_include_cancelled_trips),
                leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.ic_cancelled_trips),
                trailing =
                    ItemStyle.Trailing.TrailingSwitch(
                        uiState.value.isIncludeCancelledTripsEnabled,
                        onCheckedChange = { refreshGeneralItems(!uiState.value.isIncludeCancelledTripsEnabled) },
                    ),
                onClick = {},
            ),
        )

    /**
     * Builds the three grey-badged rows: airport bus and airport train, read from
     * publicTransportModes, and bicycle, read from directModes. Each switch's checked value comes
     * from the TransportModes passed in, not from current state.
     */
    private fun buildAirportItems(transport: TransportModes): List<ListItem.NormalItem> {
        val mode = transport.publicTransportModes
        return listOfNotNull(
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_airport_bus),
                leading =
                    ItemStyle.Leading.LeadingBadge(
                        badge =
                            PuckContent.Icon(
                                iconRes = AppResources.Dimens.ic_bus,
                                backgroundColor = Color(resources.getDimen(AppResources.ResourceIdsGroupThree.transport_grey)),
                            ),
                    ),
                trailing = ItemStyle.Trailing.TrailingSwitch(mode.contains(TransportMode2.AirportLinkBus), onCheckedChange = { toggleMode(TransportMode2.AirportLinkBus) }),
                onClick = {},
            ),
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_airport_train),
                leading =
                    ItemStyle.Leading.LeadingBadge(
                        badge =
                            PuckContent.Icon(
                                iconRes = AppResources.Dimens.ic_train,
                                backgroundColor = Color(resources.getDimen(AppResources.ResourceIdsGroupThree.transport_grey)),
                            ),
                    ),
                trailing = ItemStyle.Trailing.TrailingSwitch(mode.contains(TransportMode2.AirportLinkRail), onCheckedChange = { toggleMode(TransportMode2.AirportLinkRail) }),
                onClick = {},
            ),
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_bicycle),
                leading =
                    ItemStyle.Leading.LeadingBadge(
                        badge =
                            PuckContent.Icon(
                                iconRes = AppResources.Dimens.ic_bicycle,
                                backgroundColor = Color(resources.getDimen(AppResources.ResourceIdsGroupThree.transport_grey)),
                            ),
                    ),
                trailing =
                    ItemStyle.Trailing.TrailingSwitch(
                        transport.directModes.contains(DirectMode.Bicycle),
                        onCheckedChange = { toggleDirect() },
                    ),
                onClick = {},
            ),
        )
    }

    /**
     * Shows the stored walking speed as a StepMapper label and the transfer time through
     * StepMapper's value in a formatted string. Tapping a row emits a navigation effect instead of
     * changing state here; refreshPreferenceItems brings the labels up to date afterwards.
     */
    private fun buildPreferenceItems() =
        listOf(
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_travel_speed),
                leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.ic_travel_speed),
                trailing =
                    ItemStyle.Trailing.TrailingTextWithNav(
                        resources.getString(StepMapper.fromSpeed(userPreferences.preferredWalkingSpeed).labelResId),
                    ),
                onClick = { sendViewEffect(FilterEffect.GoToTempo) },
            ),
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_transfer_time),
                leading = ItemStyle.Leading.LeadingIcon(AppResources.Dimens.ic_transfer_time),
                trailing =
                    ItemStyle.Trailing.TrailingTextWithNav(
                        resources.formatString(
                            StringIds.filter_transfer_time_value,
                            StepMapper.fromValue(userPreferences.preferredTransferTime).value,
                        ),
                    ),
                onClick = { sendViewEffect(FilterEffect.GoToTransferTime) },
            ),
        )

    /**
     * Builds the main mode rows: metro, tram, bus, train and boat, each coloured by its own
     * transport colour and bound to toggleMode, plus an on-demand row. The feature flag is read on
     * every build, so a flag change shows up at the next toggle or rebuild.
     */
    private fun buildModeItems(transport: TransportModes): List<ListItem.NormalItem> {
        val mode = transport.publicTransportModes

        return listOfNotNull(
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_metro),
                leading =
                    ItemStyle.Leading.LeadingBadge(
                        badge =
                            PuckContent.Icon(
                                iconRes = AppResources.Dimens.ic_metro,
                                backgroundColor = Color(resources.getDimen(AppResources.ResourceIdsGroupThree.transport_metro)),
                            ),
                    ),
                trailing = ItemStyle.Trailing.TrailingSwitch(mode.contains(TransportMode2.Metro), onCheckedChange = { toggleMode(TransportMode2.Metro) }),
                onClick = {},
            ),
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_tram),
                leading =
                    ItemStyle.Leading.LeadingBadge(
                        badge =
                            PuckContent.Icon(
                                iconRes = AppResources.Dimens.ic_tram,
                                backgroundColor = Color(resources.getDimen(AppResources.ResourceIdsGroupThree.transport_tram)),
                            ),
                    ),
                trailing = ItemStyle.Trailing.TrailingSwitch(mode.contains(TransportMode2.Tram), onCheckedChange = { toggleMode(TransportMode2.Tram) }),
                onClick = {},
            ),
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_bus),
                leading =
                    ItemStyle.Leading.LeadingBadge(
                        badge =
                            PuckContent.Icon(
                                iconRes = AppResources.Dimens.ic_bus,
                                backgroundColor = Color(resources.getDimen(AppResources.ResourceIdsGroupThree.transport_bus)),
                            ),
                    ),
                trailing = ItemStyle.Trailing.TrailingSwitch(mode.contains(TransportMode2.Bus), onCheckedChange = { toggleMode(TransportMode2.Bus) }),
                onClick = {},
            ),
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_train),
                leading =
                    ItemStyle.Leading.LeadingBadge(
                        badge =
                            PuckContent.Icon(
                                iconRes = AppResources.Dimens.ic_train,
                                backgroundColor = Color(resources.getDimen(AppResources.ResourceIdsGroupThree.transport_train)),
                            ),
                    ),
                trailing = ItemStyle.Trailing.TrailingSwitch(mode.contains(TransportMode2.Train), onCheckedChange = { toggleMode(TransportMode2.Train) }),
                onClick = {},
            ),
            ListItem.NormalItem(
                text = resources.getString(StringIds.filter_boat),
                leading =
                    ItemStyle.Leading.LeadingBadge(
                        badge =
                            PuckContent.Icon(
                                iconRes = AppResources.Dimens.ic_boat,
                                backgroundColor = Color(resources.getDimen(AppResources.ResourceIdsGroupThree.transport_boat)),
                            ),
                    ),
                trailing = ItemStyle.Trailing.TrailingSwitch(mode.contains(TransportMode2.Boat), onCheckedChange = { toggleMode(TransportMode2.Boat) }),
                onClick = {},
            ),
            // The on-demand row is only listed while the DRT feature flag is on.
            if (DrtFeatureFlags.isEnabled(featureFlagClient)) {
                // The on-demand badge reuses the bus colour, and its switch reads and flips
                // demandResponsiveModes through toggleHent instead of publicTransportModes.
                ListItem.NormalItem(
                    text = resources.getString(StringIds.filter_on_demand),
                    leading =
                        ItemStyle.Leading.LeadingBadge(
                            badge =
                                PuckContent.Icon(
                                    iconRes = AppResources.Dimens.ic_on_demand,
                                    backgroundColor = Color(resources.getDimen(AppResources.ResourceIdsGroupThree.transport_bus)),
                                ),
                        ),
                    trailing =
                        ItemStyle.Trailing.TrailingSwitch(
                            transport.demandResponsiveModes.contains(TravelSuggestionFilter.Hent),
                            onCheckedChange = { toggleHent(TravelSuggestionFilter.Hent) },
                        ),
                    onClick = {},
                )
            } else {
                // listOfNotNull drops this null, so with the flag off the list has five rows
                // instead of six.
                null
            },
        )
    }

    /**
     * Logs only the cancelled-trips setting, and only when it ends up different from the starting
     * value. Starting at false and toggling twice ends at false, so nothing is logged; mode
     * changes are never logged here.
     */
    fun trackFilterChange() {
        val currentDeviations = uiState.value.isIncludeCancelledTripsEnabled
        if (currentDeviations != initialIncludeCancelledTrips) {
            analyticsClient.logFilterSourceChanged(currentDeviations, SearchTab.Filter)
        }
    }

    internal fun sendViewEffect(viewEffect: FilterEffect) {
        // Emitting happens in a coroutine because emit suspends. The launch is tied to
        // viewModelScope, so a pending emit is cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            effects.emit(viewEffect)
        }
    }
}
