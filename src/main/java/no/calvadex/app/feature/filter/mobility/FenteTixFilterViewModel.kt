/*
 * Drives a screen of mobility vendor switches. It collects the repository's filter list and turns
 * each emission into switch rows, a closed-hours notice, and info and survey links, all published
 * through one state flow. A service status is fetched at start and again on retry, and becomes an
 * info message. Turning a switch saves the selection, may raise a location permission dialog or
 * effect, and logs analytics. One-off actions such as navigation, opening settings or the survey
 * go out on a separate effect flow, while location flags set by the UI through the state's
 * callback are read when a switch is turned on.
 */
package no.calvadex.app.feature.filter.mobility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fentetix.IntegrationLevel
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.calvadex.app.common.extensions.toLocalDateTime
import ui.message.MessageState
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.newbadge.NewFeatureBadgeUseCase
import no.calvadex.app.common.time.Clock2
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixFilterNewTagUseCase
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorDisplayName
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorMarkerRes
import no.calvadex.app.feature.fentetix.evehicle.main.getVendorSubtitle
import no.calvadex.app.feature.recruitment.RecruitmentCategory
import no.calvadex.app.feature.recruitment.RecruitmentStep
import no.calvadex.app.feature.recruitment.trackSurveyClicked
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.filter.MobilityFilter
import no.calvadex.lib.data.fentetix.filter.MobilityFilterRepository
import no.calvadex.lib.data.newfeature.NewFeatureType
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import no.renbeto.ds.view.cells.ItemStyle
import no.renbeto.ds.view.dialogs.DialogContent
import no.renbeto.ds.view.list.ListItem
import no.renbeto.ds.view.messages.MessageAction
import no.renbeto.ds.view.messages.MessageType
import mobility.MobilityStatusAndMessage
import mobility.ServiceStatus

/**
 * ViewModel responsible for managing the Vehicle Rental Filters screen.
 * Handles loading mobility filters from the data source, dynamically updating
 * UI state (including enabled locations/options), and responding to user interactions.
 */
class FenteTixFilterViewModel(
    private var locationGranted: Boolean,
    private var locationPromptAllowed: Boolean,
    private val resourceProvider: ResourceProvider,
    private val newTagUseCase: FenteTixFilterNewTagUseCase,
    private val analyticsClient: AnalyticsClient,
    private val newFeatureBadgeUseCase: NewFeatureBadgeUseCase,
    private val clock: Clock2,
    private val mobilityFilterDataSource: MobilityFilterRepository,
) : ViewModel() {
    /**
     * Starts as skeleton rows with isLoading true, so the screen renders placeholders until the
     * first filter list arrives and updateViewState replaces them.
     */
    private val viewState = MutableStateFlow(createInitialState())
    /**
     * Has no replay or buffer, so with kotlinx semantics an effect emitted while nothing collects
     * is dropped rather than delivered later; the UI must be collecting before effects fire.
     */
    private val effects = MutableSharedFlow<FenteTixFilterEffect>()

    /**
     * The three child coroutines run independently inside one viewModelScope job, so they are all
     * cancelled when the ViewModel is cleared, and a slow status fetch does not hold back the
     * filter list.
     */
    init {
        viewModelScope.launch {
            launch {
                newTagUseCase.refresh()
            }
            launch(Dispatchers.IO) {
                // The status is applied only when mapError returns non-null, so a null result at
                // start leaves statusMessage as it was in the initial state.
                mapError(mobilityFilterDataSource.getStatusAndMessage())?.let {
                    viewState.update { state ->
                        state.copy(statusMessage = it)
                    }
                }
            }

            launch(Dispatchers.IO) {
                // collectLatest cancels an unfinished updateViewState when a newer list arrives,
                // so the most recent list is the one that ends up in the state.
                mobilityFilterDataSource.filters.collectLatest(::updateViewState)
            }
        }
    }

    /**
     * Called by every exit from the permission dialog (confirm, dismiss button and outside
     * dismiss); setting dialogState to null is what hides it.
     */
    private fun clearTransientState() {
        viewState.update { it.copy(dialogState = null) }
    }

    /**
     * The placeholder counts of 4 filter rows, 1 tutorial row and 2 survey rows are only for the
     * loading skeleton; the real counts come from the data in updateViewState.
     */
    private fun createInitialState(): FenteTixFilterViewState =
        FenteTixFilterViewState(
            filterItems =
                List(4) {
                    // Placeholder switches are wired to ignoreToggle and have no onClick, so
                    // touching a row before data loads cannot change any selection.
                    ListItem.NormalItem(
                        text = "",
                        trailing =
                            ItemStyle.Trailing.TrailingSwitch(
                                checked = false,
                                onCheckedChange = ::ignoreToggle,
                            ),
                        isLoading = true,
                        onClick = null,
                    )
                },
            tutorialItems =
                List(1) {
                    ListItem.NormalItem(
                        text = "",
                        trailing = ItemStyle.Trailing.TrailingNavButton,
                        isLoading = true,
                        onClick = null,
                    )
                },
            surveyItems =
                List(2) {
                    ListItem.NormalItem(
                        text = "",
                        trailing = ItemStyle.Trailing.TrailingNavButton,
                        isLoading = true,
                        onClick = null,
                    )
                },
            isLoading = true,
            showCloseMessage = null,
            onLocationPermission = { hasPermissions, canAskForPermissions ->
                setLocationFlags(hasPermissions, canAskForPermissions)
            },
            retryAction = ::retryAction,
        )

    /**
     * Kept only so skeleton switches have a non-null handler of the right shape.
     */
    private fun ignoreToggle(isEnabled: Boolean) {
        // no internal handling - toggles are managed via onMobilityOptionCheck
    }

    private fun setLocationFlags(
        granted: Boolean,
        promptAllowed: Boolean,
    ) {
        // These overwrite the values given at construction; nothing else in the class changes
        // them.
        locationGranted = granted
        locationPromptAllowed = promptAllowed
    }

    private fun onMobilityOptionCheck(
        isChecked: Boolean,
        mobilityFilter: MobilityFilter,
    ) {
        viewModelScope.launch {
            // Toggling this vendor in either direction marks its new-feature badge as shown, and
            // this happens before the selection is saved.
            if (mobilityFilter.vendor == Vendor.Bolt) {
                newFeatureBadgeUseCase.markAsShown(NewFeatureType.BoltFullIntegrated)
            }
            // The selection is persisted through the repository; the rows on screen change when
            // updateViewState later rebuilds them from the repository's filter list.
            mobilityFilterDataSource.setSelected(
                mobilityFilter.id,
                isChecked,
            )

            // Permission is only asked for when a switch is turned on. Example: granted false,
            // prompt allowed true, checked true shows the settings dialog; granted false, prompt
            // allowed false, checked true sends RequestLocationPermission; checked false, or
            // granted true, does neither.
            if (!locationGranted && locationPromptAllowed && isChecked) {
                showLocationPermissionDialog()
            } else if (!locationGranted && isChecked) {
                sendViewEffect(
                    effect = FenteTixFilterEffect.RequestLocationPermission,
                )
            }

            // Analytics runs last and for every toggle, whether it was on or off and whatever the
            // permission outcome.
            analyticsClient.trackVendorUpdated(
                vendor = mobilityFilter.vendor,
            )
        }
    }

    /**
     * Shows loading while the status is refetched. Unlike init, a null result here clears any
     * earlier statusMessage, because mapError's null is written directly.
     */
    private fun retryAction() {
        viewModelScope.launch {
            viewState.update { it.copy(isLoading = true) }
            val error = mobilityFilterDataSource.getStatusAndMessage()
            viewState.update { it.copy(isLoading = false, statusMessage = mapError(error)) }
        }
    }

    private fun sendViewEffect(effect: FenteTixFilterEffect) {
        // Launches a separate coroutine, so callers such as click lambdas do not have to suspend
        // while the emit waits on collectors.
        viewModelScope.launch { effects.emit(effect) }
    }

    /**
     * The dialog is held in viewState rather than shown directly, so it is rebuilt from state.
     * Confirm clears it and then asks the UI to open the app settings.
     */
    private fun showLocationPermissionDialog() {
        viewModelScope.launch {
            viewState.update {
                it.copy(
                    dialogState =
                        DialogContent.Action(
                            title = resourceProvider.getString(AppResources.StringIds.locationPermissionTitle),
                            text = resourceProvider.getString(AppResources.StringIds.locationPermissionText),
                            confirmButtonText = resourceProvider.getString(AppResources.StringIds.stringId2131821230),
                            onClickConfirmButton = {
                                clearTransientState()
                                sendViewEffect(FenteTixFilterEffect.OpenAppSettings)
                            },
                            dismissButtonText = resourceProvider.getString(AppResources.StringIds.locationPermissionDismiss),
                            onClickDismiss = {
                                clearTransientState()
                            },
                            onDismissRequest = {
                                clearTransientState()
                            },
                        ),
                )
            }
        }
    }

    /**
     * Null input gives null output. Only TemporarilyUnavailable gets a click handler and a Forward
     * action; every other status becomes a plain info message with no click and
     * MessageAction.None.
     */
    private fun mapError(statusAndMessage: MobilityStatusAndMessage?): MessageState? {
        return statusAndMessage?.let { data ->
            MessageState(
                text = data.statusMessage,
                messageType = MessageType.INFO,
                onClick =
                    when (data.status) {
                        // The double braces are needed: the outer block is the when branch and the
                        // inner lambda is the value passed as onClick.
                        ServiceStatus.TemporarilyUnavailable ->
                            {
                                { sendViewEffect(FenteTixFilterEffect.OpenMobilityTemporarilyClosed()) }
                            }

                        else -> null
                    },
                action =
                    when (data.status) {
                        ServiceStatus.TemporarilyUnavailable ->
                            MessageAction.Forward

                        else -> MessageAction.None
                    },
            )
        }
    }

    /**
     * Rebuilds every data-driven part of the state from one filter list: vendor switch rows, a
     * notice if any vendor is outside its hours, info links per product type, and the survey link.
     */
    private suspend fun updateViewState(mobilityFilters: List<MobilityFilter>) {
        // Read once per emission and shared by all rows, so every row in one rebuild uses the same
        // badge decision.
        val shouldShowNewBadge =
            newFeatureBadgeUseCase.shouldShowNewBadge(NewFeatureType.BoltFullIntegrated)

        val availabilityItems =
            mobilityFilters.map { filter ->
                val title = filter.vendor.getVendorDisplayName(resourceProvider)
                val description = filter.vendor.getVendorSubtitle(resourceProvider)
                val icon = filter.vendor.getVendorMarkerRes()
                // The tag text is only set for the one vendor checked here and only while its
                // badge should still show; all other rows get no tag.
                val tag =
                    if (filter.vendor == Vendor.Bolt && shouldShowNewBadge) {
                        resourceProvider.getString(AppResources.StringIds.stringId2131821238)
                    } else {
                        null
                    }
                // Each switch closes over its own filter, so a toggle reports the exact filter
                // that row was built from, including its id, for setSelected.
                ListItem.NormalItem(
                    text = title,
                    secondaryText = description,
                    tagText = tag,
                    leading =
                        ItemStyle.Leading.Illustration(illustration = icon),
                    trailing =
                        ItemStyle.Trailing.TrailingSwitch(
                            checked = filter.selected,
                            onCheckedChange = {
                                onMobilityOptionCheck(it, filter)
                            },
                        ),
                    onClick = null,
                )
            }

        // true for filters whose service hours do not include the current time
        val isInFilteredTime =
            mobilityFilters.map { filter ->
                val startSec = filter.startTime?.toSecondOfDay()
                // A filter without either bound counts as always open.
                val endSec = filter.endTime?.toSecondOfDay()
                if (startSec == null || endSec == null) {
                    false
                } else {
                    // The clock is only read when a filter has both bounds, using the device's
                    // default zone.
                    val now = clock.toLocalDateTime(ZoneId.systemDefault())
                    val currentSec = now.toLocalTime().toSecondOfDay()
                    // When start is before end the window sits inside one day, and the filter is
                    // closed before start or after end. For example, 08:00 to 20:00 at 21:00 gives
                    // 75600 > 72000, so it is closed.
                    if (startSec < endSec) {
                        startSec > currentSec || currentSec > endSec
                    } else if (startSec != endSec) {
                        currentSec < startSec && currentSec > endSec
                    } else {
                        // Equal bounds are treated as open all day.
                        false
                    }
                }
            }

        val noServiceAvailableAtThisTime =
            if (isInFilteredTime.any { it }) {
                MessageState(
                    text = resourceProvider.getString(AppResources.StringIds.infoMessageText),
                    messageType = MessageType.INFO,
                    icon = AppResources.Dimens.infoIcon,
                )
            } else {
                null
            }

        val bicycles =
            mobilityFilters.filter {
                // Only fully integrated filters count toward the info links, so partly integrated
                // vendors never add a tutorial row.
                it.integrationLevel == IntegrationLevel.FULL &&
                    it.rentalProductType == RentalProductType.Bicycle
            }
        val escooter =
            mobilityFilters.filter {
                // E-bicycles are grouped with e-scooters, so both share the scooter info row.
                it.integrationLevel == IntegrationLevel.FULL &&
                    (
                        it.rentalProductType == RentalProductType.EScooter ||
                            it.rentalProductType == RentalProductType.EBicycle
                    )
            }

        val moreInfoItems =
            mutableListOf<ListItem>().apply {
                // Gives zero, one or two rows, always with bicycle before scooter.
                if (bicycles.isNotEmpty()) {
                    add(
                        ListItem.NormalItem(
                            text = resourceProvider.getString(AppResources.StringIds.stringId2131821540),
                            leading =
                                ItemStyle.Leading.LeadingIcon(
                                    icon = AppResources.Dimens.bicycleIcon,
                                ),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            onClick = {
                                sendViewEffect(
                                    FenteTixFilterEffect.NavigateToMobilityInfo(
                                        rentalProductType = RentalProductType.Bicycle,
                                    ),
                                )
                            },
                        ),
                    )
                }
                if (escooter.isNotEmpty()) {
                    add(
                        ListItem.NormalItem(
                            text = resourceProvider.getString(AppResources.StringIds.stringId2131821541),
                            leading =
                                ItemStyle.Leading.LeadingIcon(
                                    icon = AppResources.Dimens.scooterIcon,
                                ),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            onClick = {
                                sendViewEffect(
                                    FenteTixFilterEffect.NavigateToMobilityInfo(
                                        rentalProductType = RentalProductType.EScooter,
                                    ),
                                )
                            },
                        ),
                    )
                }
            }

        val recruitmentMoreInfoItems =
            mutableListOf<ListItem>().apply {
                // The survey row appears when either group has a fully integrated filter, and
                // disappears again when neither has one.
                if (bicycles.isNotEmpty() || escooter.isNotEmpty()) {
                    add(
                        ListItem.NormalItem(
                            text = resourceProvider.getString(AppResources.StringIds.surveyTitle),
                            leading =
                                ItemStyle.Leading.Illustration(
                                    illustration = AppResources.Dimens.bicycleScooterIllustration,
                                ),
                            trailing = ItemStyle.Trailing.TrailingNavButton,
                            onClick = {
                                analyticsClient.trackSurveyClicked(
                                    source = RecruitmentCategory.MOBILITY_OPTIONS,
                                    surveyDescription = RecruitmentStep.FENTETIX,
                                )
                                sendViewEffect(
                                    FenteTixFilterEffect.OpenSurvey(
                                        url = resourceProvider.getString(AppResources.StringIds.surveyUrl),
                                    ),
                                )
                            },
                        ),
                    )
                }
            }

        // Only the data-driven fields are replaced; statusMessage and dialogState are kept by
        // copy, so a rebuild never hides an open dialog or a status message.
        viewState.update { state ->
            state.copy(
                filterItems = availabilityItems,
                tutorialItems = moreInfoItems,
                surveyItems = recruitmentMoreInfoItems,
                isLoading = false,
                showCloseMessage = noServiceAvailableAtThisTime,
            )
        }
    }

    /**
     * Exposed read-only so that only this class can emit effects.
     */
    internal fun getEffects() = effects.asSharedFlow()

    /**
     * The UI gets a read-only view; every change goes through the private viewState updates above.
     */
    fun getViewState(): StateFlow<FenteTixFilterViewState> = viewState.asStateFlow()
}
