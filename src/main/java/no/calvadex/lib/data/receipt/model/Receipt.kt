package no.calvadex.lib.data.receipt.model

import android.os.Parcelable
import app.fragments.ReceiptFragment
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import no.calvadex.lib.data.common.LocalDateTimeSerializer
import java.time.LocalDateTime

/**
 * Both serializable and parcelable; the LocalDateTime fields need LocalDateTimeSerializer, and
 * returnOrders holds Receipt values of this same type.
 */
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
         * paidDate is left null when the fragment has no paid date; orderDate is always converted.
         */
        fun fromFragment(receiptFragment: ReceiptFragment) = Receipt(
            id = receiptFragment.idValue,
            type = ReceiptType.fromValue(receiptFragment.orderType.rawValue),
            status = ReceiptStatus.fromValue(receiptFragment.orderStatus.rawValue),
            displayId = receiptFragment.receiptDisplayIdText,
            orderDate = receiptFragment.orderDateValue.toLocalDateTime(),
            paidDate = receiptFragment.paidDateValue?.toLocalDateTime(),
            description = receiptFragment.descriptionText,
            deliveries = receiptFragment.deliveryItems.map {
                // This delivery mapping is repeated for return orders in fromFragmentPart; a
                // change to one copy must be made in the other.
                ReceiptDelivery(
                    id = it.deliveryFragmentValue.id,
                    name = it.deliveryFragmentValue.name,
                    description = it.deliveryFragmentValue.description,
                    address = it.deliveryFragmentValue.address,
                    date = it.deliveryFragmentValue.date,
                    type = ReceiptDeliveryType.fromValue(it.deliveryFragmentValue.type),
                    kind = DeliveryKind.fromValue(it.deliveryFragmentValue.kind),
                )
            },
            paymentDetails = PaymentDetails(
                method = receiptFragment.paymentDetailsValue.fragment.method,
                amount = receiptFragment.paymentDetailsValue.fragment.amount,
                currency = receiptFragment.paymentDetailsValue.fragment.currency,
            ),
            paymentMethod = receiptFragment.paymentMethodValue,
            paymentCard = receiptFragment.paymentCardValue,
            returnOrders = receiptFragment.returnOrdersValue?.filterNotNull()?.map {
                // Null entries in the list are dropped, while a missing list stays null rather
                // than becoming empty. Each return order goes through fromFragmentPart, so nesting
                // stops after one level.
                fromFragmentPart(it)
            },
            nextCursor = receiptFragment.nextCursorValue,
        )

        // Return orders are mapped without nested return orders of their own.
        private fun fromFragmentPart(returnOrder: ReceiptFragment.ReturnOrder): Receipt {
            // returnOrders is set to null here, not to an empty list, so callers see null for a
            // return order's own returns.
            return Receipt(
                id = returnOrder.idValue,
                type = ReceiptType.fromValue(returnOrder.orderType.rawValue),
                status = ReceiptStatus.fromValue(returnOrder.orderStatus.rawValue),
                displayId = returnOrder.displayIdText,
                orderDate = returnOrder.orderDateValue.toLocalDateTime(),
                paidDate = returnOrder.paidDateValue?.toLocalDateTime(),
                description = returnOrder.descriptionText,
                deliveries = returnOrder.deliveryItems.map {
                    // Must stay in step with the delivery mapping in fromFragment.
                    ReceiptDelivery(
                        id = it.deliveryFragmentValue.id,
                        name = it.deliveryFragmentValue.name,
                        description = it.deliveryFragmentValue.description,
                        address = it.deliveryFragmentValue.address,
                        date = it.deliveryFragmentValue.date,
                        type = ReceiptDeliveryType.fromValue(it.deliveryFragmentValue.type),
                        kind = DeliveryKind.fromValue(it.deliveryFragmentValue.kind),
                    )
                },
                paymentDetails = PaymentDetails(
                    method = returnOrder.paymentDetailsValue.fragment.method,
                    amount = returnOrder.paymentDetailsValue.fragment.amount,
                    currency = returnOrder.paymentDetailsValue.fragment.currency,
                ),
                paymentMethod = returnOrder.paymentMethodValue,
                paymentCard = returnOrder.paymentCardValue,
                returnOrders = null,
                nextCursor = returnOrder.nextCursorValue,
            )
        }
    }
}
