package no.calvadex.lib.data.fentetix.activerental

import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType

/**
 * Maps ActiveRentalStatusEntity rows from the DAO into ActiveRentalStatus and keeps no state of
 * its own beyond the DAO.
 */
internal class ActiveRentalStatusRepository(
    private val activeRentalStatusDao: ActiveRentalDao,
) : ActiveRentalRepository {

    override suspend fun removeRental(id: String) {
        activeRentalStatusDao.deleteRental(id)
    }

    override suspend fun isPaymentSummaryEventLogged(rentalId: String): Boolean {
        // A rental with no stored row counts as already logged, so a missing or removed rental
        // never reports false here.
        return activeRentalStatusDao.getActiveRental(rentalId)?.isPaymentSummaryEventLogged ?: true
    }

    override suspend fun getLastActiveRentalStatus(): ActiveRentalStatus? {
        // Takes the last row in whatever order getAllActiveRentals returns, and is null when no
        // rentals are stored.
        return activeRentalStatusDao.getAllActiveRentals().lastOrNull()?.let {
            ActiveRentalStatus(
                id = it.identifier,
                isPaymentSummaryEventLogged = it.isPaymentSummaryEventLogged,
                isPaymentSummaryShown = it.isPaymentSummaryShown,
                attemptedCapturingParkingImage = it.isSecondAttemptAtParkingPicture,
                successfullyCapturedParkingImage = it.isCapturedParkingImage,
                vendorInfo = it.vendorInfo,
                productType = it.productType,
                startedWithV3 = it.isStartedWithV3Flag
            )
        }
    }

    override suspend fun setRentalPaymentFlag(id: String, value: Boolean) {
        activeRentalStatusDao.setRentalPaymentFlag(id, value)
    }

    override suspend fun getActiveRentalStatus(rentalId: String): ActiveRentalStatus? {
        return activeRentalStatusDao.getActiveRental(rentalId)?.let {
            ActiveRentalStatus(
                id = it.identifier,
                isPaymentSummaryEventLogged = it.isPaymentSummaryEventLogged,
                isPaymentSummaryShown = it.isPaymentSummaryShown,
                attemptedCapturingParkingImage = it.isSecondAttemptAtParkingPicture,
                successfullyCapturedParkingImage = it.isCapturedParkingImage,
                vendorInfo = it.vendorInfo,
                productType = it.productType,
                startedWithV3 = it.isStartedWithV3Flag
            )
        }
    }

    override suspend fun deleteRental(id: String) {
        activeRentalStatusDao.updatePaymentSummaryShown(id, true)
    }

    override suspend fun isPaymentSummaryShown(rentalId: String): Boolean {
        // Same default as above: without a stored row the summary counts as shown.
        return activeRentalStatusDao.getActiveRental(rentalId)?.isPaymentSummaryShown ?: true
    }

    override suspend fun insertActiveRentalStatus(
        id: String,
        vendor: Vendor,
        rentalProductType: RentalProductType,
        isSecondAttemptAtParkingPicture: Boolean,
        capturedParkingImage: Boolean,
        isStartedWithV3: Boolean
    ) {
        // Every new rental starts with both payment summary flags false.
        activeRentalStatusDao.insertRental(
            ActiveRentalStatusEntity(
                identifier = id,
                isPaymentSummaryEventLogged = false,
                isPaymentSummaryShown = false,
                isSecondAttemptAtParkingPicture = isSecondAttemptAtParkingPicture,
                isCapturedParkingImage = capturedParkingImage,
                vendorInfo = vendor,
                productType = rentalProductType,
                isStartedWithV3Flag = isStartedWithV3
            )
        )
    }

    override suspend fun setPaymentSummaryShown(id: String, value: Boolean) {
        activeRentalStatusDao.updateCapturedParkingImage(id, value)
    }

    override suspend fun markPaymentSummaryEventLogged(id: String) {
        // Only ever sets true, and nothing in this class clears the logged flag.
        activeRentalStatusDao.updatePaymentSummaryEventLogged(id, true)
    }
}
