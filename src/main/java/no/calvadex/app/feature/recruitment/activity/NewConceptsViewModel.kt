/*
 * Drives the new-concepts screen: creating the view model marks the new-concepts badge as shown
 * and loads early-access features into list items held in a state flow. The survey and interview
 * flags in that state are read from feature flags once, at construction. Item clicks log
 * analytics, and some also emit navigation events through a shared flow that the UI collects. The
 * list contains only ticket-purchase features when their flag is on, plus an optional
 * demand-responsive transport item appended last.
 */
package no.calvadex.app.feature.recruitment.activity

import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import earlyaccess.model.EarlyAccessFeature
import no.calvadex.app.AppResources
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.newbadge.NewFeatureBadgeUseCase
import no.calvadex.app.feature.recruitment.RecruitmentCategory
import no.calvadex.app.feature.recruitment.RecruitmentStep
import no.calvadex.app.feature.recruitment.RecruitmentTargetType
import no.calvadex.app.feature.recruitment.featureSubtitle
import no.calvadex.app.feature.recruitment.featureTitle
import no.calvadex.app.feature.recruitment.isIdbPilot
import no.calvadex.app.feature.recruitment.isTicketPurchaseFlow
import no.calvadex.app.feature.recruitment.trackEarlyAccessFeatureClicked
import no.calvadex.app.feature.recruitment.trackMsBookingsClicked
import no.calvadex.app.feature.recruitment.trackSurveyClicked
import no.calvadex.app.feature.travel.drt.DrtFeatureFlags
import no.calvadex.app.feature.travel.drt.DrtSection
import no.calvadex.app.feature.travel.drt.logInfoClicked
import no.calvadex.core.analytics.AnalyticsClient
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.earlyaccess.EarlyAccessRepository
import no.calvadex.lib.data.flags.FeatureFlagRepository
import no.calvadex.lib.data.newfeature.NewFeatureType
import no.calvadex.lib.data.recruitment.isNewConceptTicketPurchaseFlowEnabled
import no.calvadex.lib.data.recruitment.isNewConceptsUserInterviewEnabled
import no.calvadex.lib.data.recruitment.isUserAppSurveyEnabled
import no.renbeto.ds.view.cells.ItemStyle
import androidx.compose.runtime.Stable
import timber.log.Timber

/**
 * Everything it exposes is the state flow and the event flow, and the click handlers only log or
 * emit.
 */
@Stable
class NewConceptsViewModel(
    private val earlyAccessFeatureDataSource: EarlyAccessRepository,
    private val resourceProvider: ResourceProvider,
    private val featureFlagClient: FeatureFlagRepository,
    private val analyticsClient: AnalyticsClient,
    private val newFeatureBadgeUseCase: NewFeatureBadgeUseCase,
) : ViewModel() {
    /**
     * isLoading starts true through the state's default. The two flags are never re-read, so a
     * flag change after construction is not reflected.
     */
    private val _state =
        MutableStateFlow(
            NewConceptsViewState(
                showUserSurveys = featureFlagClient.isUserAppSurveyEnabled(),
                showUserInterview = featureFlagClient.isNewConceptsUserInterviewEnabled(),
            ),
        )
    val state: StateFlow<NewConceptsViewState> = _state

    /**
     * With no replay and no buffer, emit suspends until each current collector takes the event. An
     * event emitted while nothing collects is dropped.
     */
    private val eventFlow: MutableSharedFlow<RecruitmentNavigationEvent> = MutableSharedFlow()
    val events: SharedFlow<RecruitmentNavigationEvent> = eventFlow.asSharedFlow()

    /**
     * Both calls only launch coroutines in viewModelScope, so construction does not wait for the
     * badge write or the fetch.
     */
    init {
        setNewConceptsBadgeSeen()
        getEarlyAccessFeatures()
    }

    /**
     * Logs the click, then emits an event carrying the read-more URL string resource.
     */
    fun onInfoAboutDrtClick() {
        analyticsClient.logInfoClicked(
            DrtSection.NEW_CONCEPTS,
        )
        viewModelScope.launch {
            eventFlow.emit(
                RecruitmentNavigationEvent.OpenInfoAboutDemandResponsiveTransportUrl(
                    url = resourceProvider.getString(AppResources.StringIds.drt_read_more_url),
                ),
            )
        }
    }

    private fun onNavigateFeatureDetails(
        title: String,
        featureId: String,
    ) {
        viewModelScope.launch {
            eventFlow.emit(RecruitmentNavigationEvent.NavigateToDetails(title, featureId))
        }
    }

    fun onNewConceptClick() {
        analyticsClient.trackMsBookingsClicked(RecruitmentTargetType.NEW_CONCEPT)
    }

    fun onAboutAppClick() {
        analyticsClient.trackSurveyClicked(
            RecruitmentCategory.NEW_CONCEPT,
            RecruitmentStep.ABOUT_APP,
        )
    }

    /**
     * Loading is cleared in its own update before items are set. For a moment, collectors can see
     * isLoading false with the previous item list. An error result is logged and treated as an
     * empty list, so the transport item can still appear.
     */
    fun getEarlyAccessFeatures() {
        viewModelScope.launch {
            val features: List<EarlyAccessFeature> =
                when (val result = earlyAccessFeatureDataSource.getFeatures()!!) {
                    is Outcome.Success -> {
                        _state.update { it.copy(isLoading = false) }
                        result.data
                    }

                    is Outcome.Error -> {
                        Timber.d(result.errorMessage)
                        _state.update { it.copy(isLoading = false) }
                        emptyList()
                    }
                }
            var items = features.toItemDataList()
            // The transport item is appended after the fetched items whatever the fetch outcome.
            // For example, two qualifying features with the transport flag on give three items,
            // with the transport item last.
            if (DrtFeatureFlags.isDrtEnabled(featureFlagClient)) {
                val drtItem =
                    EarlyAccessItemData(
                        name = resourceProvider.getString(AppResources.StringIds.drtNewConceptsTitle),
                        description = resourceProvider.getString(AppResources.StringIds.drtNewConceptsDescription),
                        showNewTag = false,
                        earlyAccessItemStatus =
                            EarlyAccessItemStatus.Image(
                                image = AppResources.Dimens.drtIcon,
                                size = 24.dp,
                            ),
                        trailingItemStyle = ItemStyle.Trailing.Link,
                        onClicked = ::onInfoAboutDrtClick,
                    )
                items = items + drtItem
            }
            _state.update { it.copy(earlyAccessItemsData = items) }
        }
    }

    private fun setNewConceptsBadgeSeen() {
        viewModelScope.launch {
            newFeatureBadgeUseCase.markAsShown(NewFeatureType.NewConcepts)
        }
    }

    /**
     * Pilot features are excluded first. A feature is kept only if it is a ticket-purchase flow
     * and that flag is on; every other feature is dropped. The flag is read once per feature.
     */
    private fun List<EarlyAccessFeature>.toItemDataList(): List<EarlyAccessItemData> =
        mapNotNull { feature ->
            when {
                feature.isIdbPilot() -> null
                feature.isTicketPurchaseFlow() && featureFlagClient.isNewConceptTicketPurchaseFlowEnabled() ->
                    feature.toItemData()
                else -> null
            }
        }

    /**
     * The displayed name comes from the feature's subtitle and the description from its title,
     * with null becoming an empty string. On click, analytics gets the feature's own name, and
     * navigation gets the displayed name and the id.
     */
    private fun EarlyAccessFeature.toItemData(iconRes: Int? = null): EarlyAccessItemData {
        val name = featureSubtitle(resourceProvider).orEmpty()
        val description = featureTitle(resourceProvider).orEmpty()
        return EarlyAccessItemData(
            name = name,
            description = description,
            showNewTag = false,
            earlyAccessItemStatus = toItemIndicator(iconRes),
            onClicked = {
                analyticsClient.trackEarlyAccessFeatureClicked(this.name)
                onNavigateFeatureDetails(name, id)
            },
        )
    }

    /**
     * Sold-out is checked first, so it shows an empty status even when an icon is given. Otherwise
     * an icon wins over the spots-remaining progress.
     */
    private fun EarlyAccessFeature.toItemIndicator(iconRes: Int? = null): EarlyAccessItemStatus =
        when {
            availability == EarlyAccessFeature.FeatureAvailability.SoldOut -> EarlyAccessItemStatus.Empty
            iconRes != null -> EarlyAccessItemStatus.Image(image = iconRes)
            else -> EarlyAccessItemStatus.Progress(spots, spotsRemaining)
        }
}
