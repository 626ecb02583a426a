/*
 * Refreshes an existing demand-responsive trip offer as soon as the view model is created, and
 * turns the repository outcome into navigation. Route arguments are decoded from the saved state,
 * and any current-location endpoints are resolved against the last known location. The offer is
 * then requested in the view model scope. A found offer is logged and pushed onto the bottom sheet
 * as the trip flow, while an empty or failed result becomes a one-off event that the screen
 * collects to show a modal or close itself.
 */
package no.calvadex.app.feature.travel.drt.refresh

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import kotlin.reflect.typeOf
import no.calvadex.app.common.android.ResourceProvider
import no.calvadex.app.common.extensions.atSystemOffset
import no.calvadex.app.common.extensions.isCurrentLocationPlace
import no.calvadex.app.common.extensions.resolveCurrentLocationPlace
import no.calvadex.app.common.location.AppLocationManager
import no.calvadex.app.component.bottomsheet2.BottomSheetState
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportAnalytics
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRoute
import no.calvadex.app.feature.travel.drt.DemandResponsiveTransportRefreshOfferParameters
import no.calvadex.app.feature.travel.drt.DrtErrorCodes
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportFeatureFlow
import no.calvadex.app.feature.peltalin.sheet2.component.ParcelableNavType
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.drt.DrtRepository

internal class DemandResponsiveTransportRefreshOfferViewModel(
    savedStateHandle: SavedStateHandle,
    private val drtDataSource: DrtRepository,
    private val resourceProvider: ResourceProvider,
    private val sheetState: BottomSheetState,
    private val drtAnalytics: DemandResponsiveTransportAnalytics,
    private val locationManager: AppLocationManager,
) : ViewModel() {
    /**
     * DemandResponsiveTransportRefreshOfferParameters is a custom route argument type, so it needs this type map to be decoded
     * from the saved state.
     */
    private val args = savedStateHandle.toRoute<DemandResponsiveTransportRoute.RefreshOffer>(
        typeMap = mapOf(
            typeOf<DemandResponsiveTransportRefreshOfferParameters>() to ParcelableNavType(DemandResponsiveTransportRefreshOfferParameters::class.java, DemandResponsiveTransportRefreshOfferParameters.serializer()),
        ),
    )

    /**
     * Has no replay, so an event emitted while nothing collects is not kept; the screen has to be
     * collecting before the request finishes.
     */
    private val mutableEvents = MutableSharedFlow<RefreshOfferEvents>()
    val events: SharedFlow<RefreshOfferEvents> = mutableEvents

    init {
        refreshExistingOffer(refreshParameters = args.refreshParameters)
    }

    private fun refreshExistingOffer(refreshParameters: DemandResponsiveTransportRefreshOfferParameters) {
        // Both places are resolved synchronously with the location known at this moment, before
        // the coroutine starts; a null endpoint stays null and is passed on as null.
        val fromPlace = refreshParameters.from?.resolveCurrentLocationPlace(resourceProvider, locationManager.lastLocation)
        val toPlace = refreshParameters.to?.resolveCurrentLocationPlace(resourceProvider, locationManager.lastLocation)

        viewModelScope.launch {
            when (val result = drtDataSource.getTripOffer(refreshParameters.existingOfferId, fromPlace, toPlace)) {
                is Outcome.Success -> {
                    val data = result.data
                    // A successful call may still carry no offer, which is treated as no trip
                    // found rather than as an error.
                    if (data != null) {
                        drtAnalytics.logOfferViewed(LocalDateTime.now().atSystemOffset(), data)
                        // The trip flow receives the original endpoint only when it is the
                        // current-location place; any other endpoint is passed as null.
                        sheetState.push(
                            entry = DemandResponseTransportFeatureFlow(
                                trip = data,
                                initialFromPlace = refreshParameters.from?.takeIf { it.isCurrentLocationPlace(resourceProvider) },
                                initialToPlace = refreshParameters.to?.takeIf { it.isCurrentLocationPlace(resourceProvider) },
                            ),
                        )
                        // Emitted after the push, so the offer flow is already on the sheet when
                        // the screen is told to close.
                        mutableEvents.emit(RefreshOfferEvents.CloseScreen)
                    } else {
                        drtAnalytics.logNoOfferViewed()
                        mutableEvents.emit(RefreshOfferEvents.ShowModal(DemandResponsiveModalType.NoTripFound))
                    }
                }

                is Outcome.Error -> {
                    mutableEvents.emit(
                        when (result.errorCode?.code) {
                            DrtErrorCodes.DOUBLE_BOOKING_CODE -> RefreshOfferEvents.ShowModal(DemandResponsiveModalType.DoubleBookingError)
                            DrtErrorCodes.INELIGIBLE_LOCATION_CODE -> RefreshOfferEvents.ShowModal(DemandResponsiveModalType.IneligibleLocationError)
                            else -> RefreshOfferEvents.ShowModal(DemandResponsiveModalType.ErrorGettingTripOffer)
                        },
                    )
                }
            }
        }
    }
}
