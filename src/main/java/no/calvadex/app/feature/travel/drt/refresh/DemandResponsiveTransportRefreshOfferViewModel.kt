package no.calvadex.app.feature.travel.drt.refresh

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import errorcodes.TripOfferErrorCodes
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
import no.calvadex.app.feature.travel.drt.RefreshParameters
import no.calvadex.app.feature.travel.drt.modal.DemandResponsiveModalType
import no.calvadex.app.feature.travel.drt.trip.DemandResponseTransportFeatureFlow
import no.calvadex.app.feature.peltalin.sheet2.component.ParcelableNavType
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.drt.DrtRepository

/**
 * Fetches a fresh offer for an existing trip as soon as it is created, and reports the result only
 * through events.
 */
internal class DemandResponsiveTransportRefreshOfferViewModel(
    savedStateHandle: SavedStateHandle,
    private val drtDataSource: DrtRepository,
    private val resourceProvider: ResourceProvider,
    private val sheetState: BottomSheetState,
    private val drtAnalytics: DemandResponsiveTransportAnalytics,
    private val locationManager: AppLocationManager,
) : ViewModel() {
    /**
     * RefreshParameters is a custom route argument type, so it needs this type map to be decoded
     * from the saved state.
     */
    private val args = savedStateHandle.toRoute<DemandResponsiveTransportRoute.RefreshOffer>(
        typeMap = mapOf(
            typeOf<RefreshParameters>() to ParcelableNavType(RefreshParameters::class.java, RefreshParameters.serializer()),
        ),
    )

    /**
     * No replay or buffer: an event emitted while nothing collects is dropped, not queued.
     */
    private val mutableEvents = MutableSharedFlow<RefreshOfferEvent>()
    val events: SharedFlow<RefreshOfferEvent> = mutableEvents

    init {
        refreshExistingOffer(refreshParameters = args.refreshParameters)
    }

    private fun refreshExistingOffer(refreshParameters: RefreshParameters) {
        // Current-location placeholders are swapped for the last known location before the
        // request. A null place stays null.
        val fromPlace = refreshParameters.fromPlace?.resolveCurrentLocationPlace(resourceProvider, locationManager.lastLocation)
        val toPlace = refreshParameters.toPlace?.resolveCurrentLocationPlace(resourceProvider, locationManager.lastLocation)

        viewModelScope.launch {
            when (val result = drtDataSource.getTripOffer(refreshParameters.tripId, fromPlace, toPlace)) {
                is Outcome.Success -> {
                    val data = result.data
                    // A success with no data means no offer exists. It gets its own modal rather
                    // than the generic error.
                    if (data != null) {
                        drtAnalytics.logOfferViewed(LocalDateTime.now().atSystemOffset(), data)
                        // The offer entry is pushed before CloseScreen is emitted.
                        sheetState.push(
                            entry = DemandResponseTransportFeatureFlow(
                                trip = data,
                                fromPlace = refreshParameters.fromPlace?.takeIf { it.isCurrentLocationPlace(resourceProvider) },
                                toPlace = refreshParameters.toPlace?.takeIf { it.isCurrentLocationPlace(resourceProvider) },
                            ),
                        )
                        mutableEvents.emit(RefreshOfferEvent.CloseScreen)
                    } else {
                        drtAnalytics.logNoOfferViewed()
                        mutableEvents.emit(RefreshOfferEvent.ShowModal(DemandResponsiveModalType.NoTripFound))
                    }
                }

                is Outcome.Error -> {
                    mutableEvents.emit(
                        when (result.errorCode?.code) {
                            TripOfferErrorCodes.doubleBookingCode() -> RefreshOfferEvent.ShowModal(DemandResponsiveModalType.DoubleBookingError)
                            TripOfferErrorCodes.ineligibleLocationCode() -> RefreshOfferEvent.ShowModal(DemandResponsiveModalType.IneligibleLocationError)
                            else -> RefreshOfferEvent.ShowModal(DemandResponsiveModalType.ErrorGettingTripOffer)
                        },
                    )
                }
            }
        }
    }
}
