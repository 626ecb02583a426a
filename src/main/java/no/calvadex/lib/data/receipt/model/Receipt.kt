/*
 * Turns a ReceiptFragment into the app's Receipt model, which can be written with
 * kotlinx.serialization and passed between Android components as a Parcelable. fromFragment copies
 * plain fields, converts raw type and status values through fromValue lookups, builds one
 * ReceiptDelivery per delivery and one PaymentDetails from the price block, then hands each
 * non-null return order to fromFragmentPart. Nesting stops after one level, because the receipts
 * built from return orders get null returnOrders.
 */
package no.calvadex.lib.data.receipt.model

import android.os.Parcelable
import app.fragments.ReceiptFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import java.time.LocalDateTime

@Serializable
@Parcelize
data class Receipt(

    val id: String,
    val type: ReceiptType,
    val status: ReceiptStatus,
    val displayId: String,
    @Serializable(with = LocalDateTimeSerializer::class)
    val orderDate: LocalDateTime,
    @Serializable(with = LocalDateTimeSerializer::class)
    val paidDate: LocalDateTime?,
    val description: String,
    val deliveries: List<ReceiptDelivery>,
    val paymentDetails: PaymentDetails,
    val paymentMethod: String,
    val paymentCard: String?,
    val returnOrders: List<Receipt>?,
    val nextCursor: String,

) : Parcelable {
    companion object {
        /**
         * A null paidDate stays null. A null returnOrders list stays null, while an empty one
         * stays empty. Null entries are dropped before mapping, so [A, null, B] yields two return
         * receipts.
         */
        fun fromFragment(receiptFragment: ReceiptFragment) = Receipt(
            id = receiptFragment.id,
            type = ReceiptType.fromValue(receiptFragment.type.rawValue),
            status = ReceiptStatus.fromValue(receiptFragment.status.rawValue),
            displayId = receiptFragment.displayId,
            orderDate = receiptFragment.orderDate.toLocalDateTime(),
            paidDate = receiptFragment.paidDate?.toLocalDateTime(),
            description = receiptFragment.description,
            deliveries = receiptFragment.deliveries.map {
                // Each delivery is read through its receiptDeliveryFragment. Id, status, display
                // ids and description are copied as they are, while type and paymentDetails pass
                // through fromValue lookups.
                ReceiptDelivery(
                    id = it.receiptDeliveryFragment.id,
                    status = it.receiptDeliveryFragment.status,
                    displayId = it.receiptDeliveryFragment.displayId,
                    vehicleRentalDisplayId = it.receiptDeliveryFragment.vehicleRentalDisplayId,
                    description = it.receiptDeliveryFragment.description,
                    type = ReceiptDeliveryType.fromValue(it.receiptDeliveryFragment.type),
                    paymentDetails = DeliveryKind.fromValue(it.receiptDeliveryFragment.paymentDetails),
                )
            },
            paymentDetails = PaymentDetails(
                totalAmount = receiptFragment.paymentDetails.priceWithVatInfoAndNet.grossAmount,
                totalVatAmount = receiptFragment.paymentDetails.priceWithVatInfoAndNet.netAmount,
                totalVatAmountFor25Percent = receiptFragment.paymentDetails.priceWithVatInfoAndNet.vatAmount,
            ),
            paymentMethod = receiptFragment.paymentMethod,
            paymentCard = receiptFragment.paymentCard,
            returnOrders = receiptFragment.returnOrders?.filterNotNull()?.map {
                // The result keeps the fragment's order for the non-null entries.
                fromFragmentPart(it)
            },
            nextCursor = receiptFragment.nextCursor,
        )

        // Return orders are mapped without nested return orders of their own.
        private fun fromFragmentPart(returnOrder: ReceiptFragment.ReturnOrder): Receipt {
            // The mapping repeats fromFragment field by field, because ReturnOrder is a separate
            // fragment type from ReceiptFragment. Any change to how a field is mapped has to be
            // made in both functions, or return receipts will differ from top-level ones.
            return Receipt(
                id = returnOrder.id,
                type = ReceiptType.fromValue(returnOrder.type.rawValue),
                status = ReceiptStatus.fromValue(returnOrder.status.rawValue),
                displayId = returnOrder.displayId,
                orderDate = returnOrder.orderDate.toLocalDateTime(),
                paidDate = returnOrder.paidDate?.toLocalDateTime(),
                description = returnOrder.description,
                deliveries = returnOrder.deliveries.map {
                    // This is the same delivery mapping as in fromFragment, applied to the return
                    // order's own deliveries.
                    ReceiptDelivery(
                        id = it.receiptDeliveryFragment.id,
                        status = it.receiptDeliveryFragment.status,
                        displayId = it.receiptDeliveryFragment.displayId,
                        vehicleRentalDisplayId = it.receiptDeliveryFragment.vehicleRentalDisplayId,
                        description = it.receiptDeliveryFragment.description,
                        type = ReceiptDeliveryType.fromValue(it.receiptDeliveryFragment.type),
                        paymentDetails = DeliveryKind.fromValue(it.receiptDeliveryFragment.paymentDetails),
                    )
                },
                paymentDetails = PaymentDetails(
                    totalAmount = returnOrder.paymentDetails.priceWithVatInfoAndNet.grossAmount,
                    totalVatAmount = returnOrder.paymentDetails.priceWithVatInfoAndNet.netAmount,
                    totalVatAmountFor25Percent = returnOrder.paymentDetails.priceWithVatInfoAndNet.vatAmount,
                ),
                paymentMethod = returnOrder.paymentMethod,
                paymentCard = returnOrder.paymentCard,
                returnOrders = null,
                nextCursor = returnOrder.nextCursor,
            )
        }
    }
}
