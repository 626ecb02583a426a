package no.calvadex.app.feature.tickettab.purchase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import no.calvadex.lib.data.ticketV2.model.PurchaseProblem

/**
 * Represents the result of a purchase operation.
 *
 * This sealed class is used to categorize and handle different outcomes
 * of a purchase attempt, such as success, an error, or problems encountered
 * during the process.
 */
sealed class PurchaseResult2 : Parcelable {
    /**
     * Represents a successful purchase result.
     *
     * @property state The state of the purchased tickets.
     */
    @Parcelize
    data class Success(
        val state: PurchaseState,
    ) : PurchaseResult2()

    /**
     * Represents a result that indicates an error occurred during the purchase process.
     *
     * @property error A string describing the error, or null if no error message is available.
     */
    @Parcelize
    data class Error(
        val error: String?,
    ) : PurchaseResult2()

    /**
     * Represents a problem encountered during the purchase process.
     *
     * @property problem The specific problem that occurred, containing detailed information.
     */
    @Parcelize
    data class Problem(
        val problem: PurchaseProblem,
    ) : PurchaseResult2()

    /**
     * Represents a result that requires confirmation from the user.
     *
     * @property delivery The delivery details of the product that needs confirmation.
     * @property orderId The unique identifier of the order that requires confirmation.
     * @property confirmationDetails Details related to the confirmation process.
     */
    @Parcelize
    data class ConfirmationRequired(
        val delivery: String,
        val orderId: String,
        val confirmationDetails: PurchaseConfirmation,
    ) : PurchaseResult2()
}
