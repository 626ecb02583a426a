/*
 * Holds one receipt as a data class that Apollo can use as fragment data. ReceiptFragment keeps
 * the receipt's own fields, and the nested wrappers pair a __typename with a reused fragment.
 * ReturnOrder repeats the receipt fields but points to Delivery1 and PaymentDetails1, and every
 * class writes its own toString.
 */
package app.fragments

import com.apollographql.apollo.api.Fragment
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ReceiptStatus
import no.calvadex.lib.api.operations.type.ReceiptType

/**
 * paidDate and paymentCard may be null. A null returnOrders is a different value from an empty
 * list, so equality and printing tell them apart.
 */
data class ReceiptFragment(
    val id: String,
    val type: ReceiptType,
    val status: ReceiptStatus,
    val displayId: String,
    val orderDate: OffsetDateTime,
    val paidDate: OffsetDateTime?,
    val description: String,
    val deliveries: List<Delivery>,
    val paymentDetails: PaymentDetails,
    val paymentMethod: String,
    val paymentCard: String?,
    val returnOrders: List<ReturnOrder>?,
    val nextCursor: String
) : Fragment.Data {
    data class Delivery(
        val __typename: String,
        val receiptDeliveryFragment: ReceiptDeliveryFragment
    ) {
        override fun toString(): String = "Delivery(__typename=$__typename, receiptDeliveryFragment=$receiptDeliveryFragment)"
    }
    /**
     * Delivery1 has the same shape as Delivery but is a separate type, so equal values across the
     * two are not equal. Lists of one also can't be assigned to the other without mapping.
     */
    data class Delivery1(
        val __typename: String,
        val receiptDeliveryFragment: ReceiptDeliveryFragment
    ) {
        override fun toString(): String = "Delivery1(__typename=$__typename, receiptDeliveryFragment=$receiptDeliveryFragment)"
    }
    data class PaymentDetails(
        val __typename: String,
        val priceWithVatInfoAndNet: PriceWithVatInfoAndNet
    ) {
        override fun toString(): String = "PaymentDetails(__typename=$__typename, priceWithVatInfoAndNet=$priceWithVatInfoAndNet)"
    }
    data class PaymentDetails1(
        val __typename: String,
        val priceWithVatInfoAndNet: PriceWithVatInfoAndNet
    ) {
        override fun toString(): String = "PaymentDetails1(__typename=$__typename, priceWithVatInfoAndNet=$priceWithVatInfoAndNet)"
    }
    /**
     * ReturnOrder has no returnOrders field, so nesting stops after one level.
     */
    data class ReturnOrder(
        val id: String,
        val type: ReceiptType,
        val status: ReceiptStatus,
        val displayId: String,
        val orderDate: OffsetDateTime,
        val paidDate: OffsetDateTime?,
        val description: String,
        val deliveries: List<Delivery1>,
        val paymentDetails: PaymentDetails1,
        val paymentMethod: String,
        val paymentCard: String?,
        val nextCursor: String
    ) {
        override fun toString(): String = "ReturnOrder(id=$id, type=$type, status=$status, displayId=$displayId, orderDate=$orderDate, paidDate=$paidDate, description=$description, deliveries=$deliveries, paymentDetails=$paymentDetails, paymentMethod=$paymentMethod, paymentCard=$paymentCard, nextCursor=$nextCursor)"
    }
    /**
     * Because this string is hand-written, a new constructor property does not appear in it until
     * it is added here too.
     */
    override fun toString(): String = "ReceiptFragment(id=$id, type=$type, status=$status, displayId=$displayId, orderDate=$orderDate, paidDate=$paidDate, description=$description, deliveries=$deliveries, paymentDetails=$paymentDetails, paymentMethod=$paymentMethod, paymentCard=$paymentCard, returnOrders=$returnOrders, nextCursor=$nextCursor)"
}
