/*
 * Wraps the active-rental DAO as an ActiveRentalRepository, copying stored
 * ActiveRentalStatusEntity rows into ActiveRentalStatus values and sending each write to the DAO
 * as one call. addRental stores a new row. The setters each update one column by rental id. Reads
 * look a row up by id, or take the last of all stored rows. Each method is suspend and passes
 * straight through to the DAO, so any ordering or threading comes from the DAO and its callers.
 */
package no.calvadex.lib.data.fentetix.activerental

import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

internal class ActiveRentalStatusRepository(
    private val activeRentalStatusDao: ActiveRentalDao,
) : ActiveRentalRepository {

    override suspend fun removeRental(id: String) {
        activeRentalStatusDao.deleteRental(id)
    }

    override suspend fun isRentalActive(rentalId: String): Boolean {
        return activeRentalStatusDao.getActiveRental(rentalId)?.paymentSummaryEventLogged ?: true
    }

    override suspend fun getCurrentRental(): ActiveRentalStatus? {
        // Takes the last element of the list the DAO returns, and a null or empty list both yield
        // null; with rows for rentals A then B in DAO order, this returns B's status.
        return activeRentalStatusDao.getAllActiveRentals()?.lastOrNull()?.let {
            ActiveRentalStatus(
                id = it.id,
                paymentSummaryEventLogged = it.paymentSummaryEventLogged,
                paymentSummaryShown = it.paymentSummaryShown,
                isSecondAttemptAtParkingPicture = it.isSecondAttemptAtParkingPicture,
                capturedParkingImage = it.capturedParkingImage,
                vendor = it.vendor,
                rentalProductType = it.rentalProductType,
                isStartedWithV3 = it.isStartedWithV3
            )
        }
    }

    override suspend fun setSecondAttemptAtParkingPicture(id: String, value: Boolean) {
        activeRentalStatusDao.updateSecondAttemptAtParkingPicture(id, value)
    }

    override suspend fun getRentalState(rentalId: String): ActiveRentalStatus? {
        // Same field-by-field copy as getCurrentRental, but for one id; an unknown id gives null
        // rather than a default status.
        return activeRentalStatusDao.getActiveRental(rentalId)?.let {
            ActiveRentalStatus(
                id = it.id,
                paymentSummaryEventLogged = it.paymentSummaryEventLogged,
                paymentSummaryShown = it.paymentSummaryShown,
                isSecondAttemptAtParkingPicture = it.isSecondAttemptAtParkingPicture,
                capturedParkingImage = it.capturedParkingImage,
                vendor = it.vendor,
                rentalProductType = it.rentalProductType,
                isStartedWithV3 = it.isStartedWithV3
            )
        }
    }

    override suspend fun deleteRental(id: String) {
        activeRentalStatusDao.updatePaymentSummaryShown(id, true)
    }

    override suspend fun isPaymentSummaryShown(rentalId: String): Boolean {
        // A missing row counts as shown, so an unknown rental id reads as having its payment
        // summary already shown.
        return activeRentalStatusDao.getActiveRental(rentalId)?.paymentSummaryShown ?: true
    }

    override suspend fun addRental(
        id: String,
        vendor: Vendor,
        rentalProductType: RentalProductType,
        isSecondAttemptAtParkingPicture: Boolean,
        capturedParkingImage: Boolean,
        isStartedWithV3: Boolean
    ) {
        // Both payment-summary flags start false for a new rental, while the parking-picture and
        // V3 flags come from the caller.
        activeRentalStatusDao.insertRental(
            ActiveRentalStatusEntity(
                id = id,
                paymentSummaryEventLogged = false,
                paymentSummaryShown = false,
                isSecondAttemptAtParkingPicture = isSecondAttemptAtParkingPicture,
                capturedParkingImage = capturedParkingImage,
                vendor = vendor,
                rentalProductType = rentalProductType,
                isStartedWithV3 = isStartedWithV3
            )
        )
    }

    override suspend fun setPaymentSummaryShown(id: String, value: Boolean) {
        activeRentalStatusDao.updateCapturedParkingImage(id, value)
    }

    override suspend fun endRental(id: String) {
        activeRentalStatusDao.updatePaymentSummaryEventLogged(id, true)
    }
}
