/*
 * Builds the active-rental entry for the "my space" screen as a flow of item lists. getData emits
 * an empty list and stops unless the user is logged in, has an accepted agreement, and has a
 * fetched rental that is active or paused. When all three hold, it stores the rental in the rental
 * use case, emits one ActiveRental item, and launches child coroutines that fetch the rental
 * again. refreshAndUpdateRentalState and endRental work on that same use case: a fresh fetch
 * either replaces the stored rental or resets it, after the payment UI default event is emitted.
 */
package no.calvadex.app.feature.peltalin.myspace.datahandler

import app.analytics.fentetix.PaymentUiConstants
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.departure.MySpaceItem
import no.calvadex.app.feature.fentetix.common.extensions.isActiveOrPaused
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalEvents
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalFetcher
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixRentalUseCase
import no.calvadex.lib.data.authentication.LoginStateProvider
import no.calvadex.lib.data.evehicle.EVehicleRepository
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.fentetix.activerental.ActiveRentalRepository
import no.calvadex.lib.data.user.UserRepository
import app.fentetix.RentalVehicle
import kotlin.math.roundToInt

class MySpaceActiveRentalDataHandler(
    private val userDataSource: UserRepository,
    private val userContext: LoginStateProvider,
    private val eVehicleDataSource: EVehicleRepository,
    private val rentalRetrieverUseCase: FenteTixRentalFetcher,
    private val fenteTixRentalManager: FenteTixRentalUseCase,
    private val fenteTixRentalEvents: FenteTixRentalEvents,
    private val activeRentalStatusDataSource: ActiveRentalRepository,
) : MySpaceDataSource {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    @ExperimentalCoroutinesApi
    @FlowPreview
    override fun getData(): Flow<List<MySpaceItem>> =
        channelFlow {
            // The checks run in order, and each failure emits a single empty list so collectors
            // still receive a value.
            if (!userContext.isAuthenticated()) {
                send(emptyList())
                return@channelFlow
            }

            if (!isAgreementAccepted()) {
                send(emptyList())
                return@channelFlow
            }

            val fenteTixRental = getActiveRental() // <---- get active rental
            if (fenteTixRental == null || fenteTixRental.isActiveOrPaused().not()) {
                send(emptyList())
                return@channelFlow
            }

            // The rental is stored in the use case before any item is emitted.
            fenteTixRentalManager.setRental(fenteTixRental)

            // Fresh vehicle data, currently only applicable to e-vehicle rentals
            val freshVehicleRental: RentalVehicle? = when (fenteTixRental) {
                is FenteTixRental.PelbeTecRental -> {
                    null
                }

                is FenteTixRental.EVehicleRental -> {
                    // A failed vehicle lookup becomes null through getOrNull, so the item is still
                    // built, just without fresh vehicle data or range.
                    eVehicleDataSource
                        .getVehicle(
                            fenteTixRental.data.vehicleId,
                            fenteTixRental.vendor,
                        ).getOrNull()
                        ?.let { eVehicle ->
                            RentalVehicle.EVehicle(eVehicle)
                        }
                }
            }

            launch {
                // The text is the duration followed by "min" (12 gives "12 min"), and the range is
                // rounded to the nearest whole number (42.6 gives 43), or null when there is no
                // fresh e-vehicle.
                send(
                    listOf(
                        MySpaceItem.ActiveRental(
                            "${fenteTixRental.durationInMinutes()} min",
                            fenteTixRental,
                            freshVehicleRental,
                            freshVehicleRental?.eVehicle?.range?.roundToInt(),
                        ),
                    ),
                )
            }

            if (fenteTixRental.isActiveOrPaused() && isActive) {
                // Ends the rental once it is no longer active or paused
                launch {
                    // The rental is fetched again once; if it is gone or no longer active or
                    // paused, the rental is ended and an empty list is sent to replace the item.
                    val updatedRental = getActiveRental()
                    if (updatedRental == null || updatedRental.isActiveOrPaused().not()) {
                        endRental()
                        send(emptyList())
                    }
                }
            }

            if (fenteTixRental.isActiveOrPaused() && isActive) {
                launch { refreshAndUpdateRentalState() }
            }
        }

    /**
     * Stores the freshly fetched rental when it is still active or paused, and otherwise ends it;
     * it can also be called outside getData.
     */
    suspend fun refreshAndUpdateRentalState() {
        val activeRental = getActiveRental()
        if (activeRental == null || activeRental.isActiveOrPaused().not()) {
            endRental()
        } else {
            fenteTixRentalManager.setRental(activeRental)
        }
    }

    private suspend fun endRental() {
        fenteTixRentalEvents.emitEvent(PaymentUiConstants.PaymentUiDefaults)
        fenteTixRentalManager.reset()
    }

    private suspend fun getActiveRental(): FenteTixRental? {
        // Null when there is no current rental or the fetch fails.
        val activeRentalStatus = activeRentalStatusDataSource.getCurrentRental() ?: return null
        val lastRentalId = activeRentalStatus.id

        // A null result and a failed Result both become null, so callers cannot tell a missing
        // rental from a failed fetch.
        return rentalRetrieverUseCase.fetchRental(lastRentalId)?.getOrNull()
    }

    private suspend fun isAgreementAccepted(): Boolean =
        userDataSource.getAgreements()?.getOrNull()?.any {
            it.isVoi || it.isOsloBysykkel ||
                it.isRyde
        } == true
}
