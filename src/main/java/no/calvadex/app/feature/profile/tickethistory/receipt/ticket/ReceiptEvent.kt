/*
 * Defines a closed set of receipt-screen outcomes. Because the hierarchy is sealed, a when over
 * ReceiptEvent can be exhaustive without an else branch.
 */
package no.calvadex.app.feature.profile.tickethistory.receipt.ticket

import android.net.Uri

sealed class ReceiptEvent {
    object Idle : ReceiptEvent()

    data class Error(
        val error: String? = null
    ) : ReceiptEvent()

    data class FileReceived(
        val fileName: Uri
    ) : ReceiptEvent()

    object Dismissed : ReceiptEvent()

    data class RequestForStoragePermission(
        val base64String: String,
        val orderId: String,
        val date: String
    ) : ReceiptEvent()
}
