/*
 * Drives a vehicle rental through quote, card payment and confirmation, using the vehicle rental
 * repository and the order data source. startRental asks for a quote. When the quote needs an
 * order, it pays with the card from the purchase use case. checkAvailability later confirms that
 * order and checks the rental. The two calls share orderId and pendingRentalId, so startRental
 * must run first on the same instance, and a later start replaces pendingRentalId. Results from
 * each layer are folded into OrderUseCaseResult or RentalLookupResult, with errors carried as
 * VehicleRentalError.
 */
package no.calvadex.app.feature.fentetix.common.usecases.v3

import location2.GeoPoint
import no.calvadex.app.feature.fentetix.common.usecases.FenteTixPurchaseUseCase
import no.calvadex.app.feature.fentetix.common.usecases.RentalUseCases
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.StartRentalV3ProblemType2
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.fentetix.FenteTixRental
import no.calvadex.lib.data.order.OrderDataSource
import no.calvadex.lib.data.ticketV2.model.OrderPaymentMethod
import no.calvadex.lib.data.vehiclerental.model.VehicleRentalError
import no.calvadex.lib.data.vehiclerental.v3.VehicleRentalRepository
import app.ticket.result.PaymentResult
import app.rental.result.OrderUseCaseResult
import app.rental.result.RentalLookupResult
import app.rental.result.RentalReturnResult
import app.rental.result.RentalUnlockResult

/**
 * Use cases for rentals made through [VehicleRentalRepository].
 */
class FenteTixRentalV3UseCase(
    private val orderDataSource: OrderDataSource,
    private val fenteTixPurchaseUseCase: FenteTixPurchaseUseCase,
    private val vehicleRentalDataSource: VehicleRentalRepository,
) : RentalUseCases {
    /**
     * Set only when order creation answers RequireAeraPayment, and read by checkAvailability to
     * confirm that order.
     */
    private var orderId: String? = null
    /**
     * Set by createRental from the quote's rental id before any order is made, so it stays set
     * even if the order then fails.
     */
    private var pendingRentalId: String? = null

    override suspend fun startRental(
        vehicleId: String,
        vendor: Vendor,
        preview: Boolean,
        onRentalCreated: (String?) -> Unit,
    ): OrderUseCaseResult {
        // Delegates to createRental, which also records the rental id that checkAvailability
        // relies on.
        return createRental(vehicleId, vendor, onRentalCreated)
    }

    override suspend fun endRental(
        rentalId: String,
        location: GeoPoint?,
        vendor: Vendor,
    ): RentalReturnResult {
        // A null location becomes a null LocationInput instead of an error.
        val geoPointInput = location?.let { loc -> LocationInput(loc.latitude, loc.longitude) }
        return vehicleRentalDataSource.startRental(rentalId, geoPointInput)
    }

    override suspend fun checkAvailability(
        paymentConfirmed: Boolean,
    ): RentalLookupResult {
        // Returns early, before any data source call, so no order is confirmed while
        // paymentConfirmed is false.
        if (!paymentConfirmed) {
            return RentalLookupResult.Error(VehicleRentalError("Payment not confirmed by user"))
        }

        // The stored order is confirmed first, and the rental is looked up only after that
        // succeeds.
        return when (val order = orderDataSource.confirmCompleteOrder(orderId.orEmpty())) {
            is Outcome.Error -> RentalLookupResult.Error(VehicleRentalError(order.errorMessage))
            is Outcome.Success -> {
                // Fetch the current rental and map it to success if available
                val rentalId = pendingRentalId
                    ?: return RentalLookupResult.Error(VehicleRentalError("Pending rental id is null"))

                // On success, the result carries this freshly loaded rental, not the one from the
                // quote.
                when (val rental = getRental(rentalId)) {
                    is Outcome.Error -> RentalLookupResult.Error(VehicleRentalError.fromFailure(rental))
                    is Outcome.Success -> {
                        // A pending history is reported as an error with an unknown problem type,
                        // so only a settled history counts as success.
                        when (
                            val usecaseResult: OrderUseCaseResult =
                                vehicleRentalDataSource.getRentalHistory(rental.data.id)
                        ) {
                            is OrderUseCaseResult.OrderUseCaseFailure -> RentalLookupResult.Error(usecaseResult.error)
                            is OrderUseCaseResult.OrderUseCasePending ->
                                RentalLookupResult.Error(
                                    VehicleRentalError.fromTripProblem(
                                        StartRentalV3ProblemType2.UNKNOWN__,
                                    ),
                                )
                            is OrderUseCaseResult.OrderUseCaseSuccess -> RentalLookupResult.Success(rental.data)
                        }
                    }
                }
            }
        }
    }

    private suspend fun createOrder(
        rentalId: String,
        deliveryRef: String,
    ): OrderUseCaseResult {
        // Without a card, no order is attempted and a failure is returned at once.
        val card =
            fenteTixPurchaseUseCase.getCard() ?: return OrderUseCaseResult.OrderUseCaseFailure(
                VehicleRentalError("No payment card is available creating an order for rental"),
            )

        // Orders the quote's delivery reference, paid by card, and maps each payment outcome to a
        // use case result; any outcome not listed becomes a generic failure.
        return when (
            val orderResponse =
                orderDataSource.createOrder(
                    OrderPaymentMethod.CardPayment(card = card),
                    listOf(deliveryRef),
                )
        ) {
            is PaymentResult.Error ->
                OrderUseCaseResult.OrderUseCaseFailure(
                    error = VehicleRentalError(orderResponse.errorMessage),
                )
            is PaymentResult.RequireAeraPayment -> {
                // Kept so that checkAvailability can confirm this order once paymentConfirmed is
                // true.
                this@FenteTixRentalV3UseCase.orderId = orderResponse.details.orderId
                OrderUseCaseResult.OrderUseCasePending(orderResponse.details)
            }
            is PaymentResult.Success -> vehicleRentalDataSource.getRentalHistory(rentalId)
            else -> OrderUseCaseResult.OrderUseCaseFailure(VehicleRentalError("Order creation failed."))
        }
    }

    private suspend fun createRental(
        vehicleId: String,
        supplier: Vendor,
        onRentalCreated: (String?) -> Unit,
    ): OrderUseCaseResult =
        when (
            val result = vehicleRentalDataSource.getRentalQuote(vehicleId, supplier)
        ) {
            is RentalUnlockResult.Error -> {
                OrderUseCaseResult.OrderUseCaseFailure(
                    error = result.error,
                )
            }
            is RentalUnlockResult.OrderCreationRequired -> {
                // The callback gets the id before the order is placed, so the caller learns it
                // even if payment fails.
                onRentalCreated(result.id)
                pendingRentalId = result.id
                createOrder(
                    rentalId = result.id,
                    deliveryRef = result.deliveryRef,
                )
            }
            is RentalUnlockResult.Success -> {
                // No order is needed in this case, so the rental history result is returned
                // directly as the start result.
                onRentalCreated(result.rental.id)
                pendingRentalId = result.rental.id
                vehicleRentalDataSource.getRentalHistory(
                    result.rental.id,
                )
            }
        }

    private suspend fun getRental(id: String): Outcome<FenteTixRental> = vehicleRentalDataSource.getRental(id)
}
