/*
 * Turns each emitted rental into view state while the rental is active or paused. For every
 * emission it rebuilds the header title and vendor icon and the formatted total price. It also
 * enables the primary button with fresh text and hides the payment method. It then writes those
 * pieces, plus the rental state, in one update. Emissions are dropped while the view model has no
 * vehicle.
 */
package no.calvadex.app.feature.fentetix.evehicle.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import no.calvadex.app.common.extensions.formatDecimal
import no.calvadex.app.feature.fentetix.common.extensions.calculateTotalPrice
import no.calvadex.app.feature.fentetix.common.extensions.isActive
import no.calvadex.app.feature.fentetix.common.extensions.isActiveOrPaused
import no.calvadex.lib.data.vehiclerental.model.VehicleRental

internal class RentalStateCollector(
    private val vm: EVehicleViewModel,
) : FlowCollector<VehicleRental> {
    override suspend fun emit(value: VehicleRental) {
        val rental = value

        val vehicle = vm.eVehicle
        // A rental that is neither active nor paused, or a missing vehicle, leaves the view state
        // unchanged.
        if (!rental.isActiveOrPaused || vehicle == null) return

        val vendor = vm.eVehicleLite.vendor
        val vendorName = vendor.name
        // An active rental shows the vendor and the upper-cased vehicle code, so vendor "Ride"
        // with code "ab12" gives "Ride - AB12"; a paused one shows only the vendor name.
        val title =
            if (rental.isActive) {
                "$vendorName - ${vehicle.code?.uppercase()}"
            } else {
                vendorName
            }
        val topIcon = vendor.getVendorMarkerRes()

        val price = calculateTotalPrice(rental, vehicle.pricingInfo)

        val formattedPrice = price.formatDecimal()

        val header =
            vm.viewState.value.header.copy(
                title = title,
                topIcon = topIcon,
            )

        val vehicleInfo =
            vm.viewState.value.vehicleInfo.copy(
                priceText = formattedPrice,
            )

        val actionButtonsState = vm.viewState.value.actionButtons
        val primaryButtonText = vm.getPrimaryButtonTextOf()
        val actionButtons =
            actionButtonsState.copy(
                isEnabled = true,
                primaryButtonText = primaryButtonText,
            )

        // Hidden whenever the rental is active or paused.
        val paymentMethod =
            vm.viewState.value.paymentMethod.copy(
                shouldShowPaymentMethod = false,
            )

        vm.viewStateFlow.update {
            it.copy(
                header = header,
                vehicleInfo = vehicleInfo,
                actionButtons = actionButtons,
                paymentMethod = paymentMethod,
                rentalState = rental.state,
            )
        }
    }
}
