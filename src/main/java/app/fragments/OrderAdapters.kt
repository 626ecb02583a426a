/*
 * Converts between receipt JSON and ReceiptFragment values in both directions, using Apollo
 * Adapter objects. OrderWithReturnsAdapter reads the top-level receipt and hands nested values to
 * other adapters: deliveries go to DeliveryAdapter, payment details to PaymentDetailsAdapter, and
 * each return order to OrderAdapter. OrderAdapter in turn uses DeliveryItemAdapter and
 * PaymentDetailsItemAdapter. The four typename adapters read __typename, rewind, and let a shared
 * fragment adapter read the same object again, so each is reached through obj(true). Every toJson
 * here writes names and values only and leaves opening and closing the object to its caller or
 * wrapper.
 */
package app.fragments

import app.api.adapters.ServiceTypeEnumAdapter
import app.api.adapters.StopTypeEnumAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.DateTimeScalar
import no.calvadex.lib.api.operations.type.ReceiptStatus
import no.calvadex.lib.api.operations.type.ReceiptType

/**
 * Only a namespace that groups the adapters, so callers write names such as
 * OrderAdapters.OrderAdapter; it holds no state.
 */
object OrderAdapters {
    /**
     * Stateless adapter for a whole receipt, including its optional list of return orders.
     */
    object OrderWithReturnsAdapter : Adapter<ReceiptFragment> {
        /**
         * Keys are matched by position. Each index in this list must equal the index of its branch
         * in fromJson, so inserting a name means renumbering every later branch. For example,
         * "returnOrders" is index 11 here and "nextCursor" is 12.
         */
        val responseNames = listOf("id", "type", "status", "displayId", "orderDate", "paidDate", "description", "deliveries", "paymentDetails", "paymentMethod", "paymentCard", "returnOrders", "nextCursor")

        /**
         * Reads fields in whatever order the JSON gives them. It then builds the fragment and
         * fails through missingField if any required field never appeared.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiptFragment {
            // Each field starts as null, so after the loop null means "not seen in the JSON". If a
            // key occurs twice, the later value overwrites the earlier one.
            var id: String? = null
            var type: ReceiptType? = null
            var status: ReceiptStatus? = null
            var displayId: String? = null
            var orderDate: OffsetDateTime? = null
            var paidDate: OffsetDateTime? = null
            var description: String? = null
            var deliveries: List<ReceiptFragment.Delivery>? = null
            var paymentDetails: ReceiptFragment.PaymentDetails? = null
            var paymentMethod: String? = null
            var paymentCard: String? = null
            var returnOrders: List<ReceiptFragment.ReturnOrder>? = null
            var nextCursor: String? = null

            // Runs once per recognised key; the reader is already inside the object when this is
            // called.
            loop@while(true) {
                // selectName yields the position of the next key in responseNames. Any result
                // outside 0 to 12 falls to else and ends the loop, which is how the end of the
                // object stops reading.
                when (reader.selectName(responseNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = ServiceTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                    2 -> status = StopTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                    3 -> displayId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The OffsetDateTime adapter is looked up from customScalarAdapters under
                    // DateTimeScalar.type, so it must be registered there; this adapter does not
                    // parse dates itself.
                    4 -> orderDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    // Wrapped in nullable() so an explicit JSON null is accepted and leaves
                    // paidDate null. That matches the constructor, which passes paidDate through
                    // without missingField.
                    5 -> paidDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    6 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each delivery object so DeliveryAdapter can rewind it.
                    // list() applies that to every element, and an empty JSON array gives an empty
                    // list rather than a missing field.
                    7 -> deliveries = DeliveryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    // Buffered for the same reason: PaymentDetailsAdapter reads __typename,
                    // rewinds, and reads the object again.
                    8 -> paymentDetails = PaymentDetailsAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    9 -> paymentMethod = StringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> paymentCard= NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Not buffered, because OrderAdapter reads each return order in one pass.
                    // nullable() lets a JSON null pass as a null list, and returnOrders is then
                    // left null in the result.
                    11 -> returnOrders = OrderAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    12 -> nextCursor = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Required fields use ?: missingField, which throws, so a receipt missing, for
            // example, "status" never produces a partial object. paidDate, paymentCard and
            // returnOrders are passed as read and may be null.
            return ReceiptFragment(
                id = id ?: missingField(reader, "id"),
                type = type ?: missingField(reader, "type"),
                status = status ?: missingField(reader, "status"),
                displayId = displayId ?: missingField(reader, "displayId"),
                orderDate = orderDate ?: missingField(reader, "orderDate"),
                paidDate = paidDate,
                description = description ?: missingField(reader, "description"),
                deliveries = deliveries ?: missingField(reader, "deliveries"),
                paymentDetails = paymentDetails ?: missingField(reader, "paymentDetails"),
                paymentMethod = paymentMethod ?: missingField(reader, "paymentMethod"),
                paymentCard = paymentCard,
                returnOrders = returnOrders,
                nextCursor = nextCursor ?: missingField(reader, "nextCursor")
            )
        }

        /**
         * Writes the fields in the order of responseNames using the same adapters as fromJson, so
         * a written receipt can be read back by this adapter.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiptFragment
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("type")
            ServiceTypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("status")
            StopTypeEnumAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("displayId")
            StringAdapter.toJson(writer, customScalarAdapters, value.displayId)
            writer.name("orderDate")
            // Uses the same registered scalar adapter that fromJson uses, so dates are written in
            // the format that adapter reads back.
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer,
                customScalarAdapters,
                value.orderDate)

            writer.name("paidDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer,
                customScalarAdapters,
                value.paidDate)

            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("deliveries")
            // Must stay wrapped the same way as in fromJson; obj writes the braces around each
            // delivery that DeliveryAdapter.toJson itself does not write.
            DeliveryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.deliveries)
            writer.name("paymentDetails")
            PaymentDetailsAdapter.obj(true).toJson(writer,
                customScalarAdapters,
                value.paymentDetails)

            writer.name("paymentMethod")
            StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethod)
            writer.name("paymentCard")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentCard)
            writer.name("returnOrders")
            // A null returnOrders list is written as JSON null through nullable(); otherwise each
            // return order is written inside its own object by obj().
            OrderAdapter.obj().list().nullable().toJson(writer,
                customScalarAdapters,
                value.returnOrders)

            writer.name("nextCursor")
            StringAdapter.toJson(writer, customScalarAdapters, value.nextCursor)
        }
    }

    /**
     * Adapter for one entry of returnOrders. It has the same fields as the receipt except
     * returnOrders, so return orders do not nest further here.
     */
    object OrderAdapter : Adapter<ReceiptFragment.ReturnOrder> {
        /**
         * Without "returnOrders", "nextCursor" moves to index 11. The fromJson branches are
         * numbered to this list, not to the receipt's list.
         */
        val responseNames = listOf("id", "type", "status", "displayId", "orderDate", "paidDate", "description", "deliveries", "paymentDetails", "paymentMethod", "paymentCard", "nextCursor")

        /**
         * Same reading scheme as the receipt adapter, but it builds ReturnOrder and uses the
         * Delivery1 and PaymentDetails1 adapters for the nested values.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiptFragment.ReturnOrder {
            var id: String? = null
            var type: ReceiptType? = null
            var status: ReceiptStatus? = null
            var displayId: String? = null
            var orderDate: OffsetDateTime? = null
            var paidDate: OffsetDateTime? = null
            var description: String? = null
            var deliveries: List<ReceiptFragment.Delivery1>? = null
            var paymentDetails: ReceiptFragment.PaymentDetails1? = null
            var paymentMethod: String? = null
            var paymentCard: String? = null
            var nextCursor: String? = null

            loop@while(true) {
                when (reader.selectName(responseNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> type = ServiceTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                    2 -> status = StopTypeEnumAdapter.fromJson(reader, customScalarAdapters)
                    3 -> displayId = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> orderDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).fromJson(reader, customScalarAdapters)
                    5 -> paidDate = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().fromJson(reader, customScalarAdapters)
                    6 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) is required here too, because DeliveryItemAdapter rewinds each
                    // delivery object before reading it a second time.
                    7 -> deliveries = DeliveryItemAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                    8 -> paymentDetails = PaymentDetailsItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    9 -> paymentMethod = StringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> paymentCard= NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Index 11 is nextCursor in this list; in OrderWithReturnsAdapter the same
                    // index is returnOrders.
                    11 -> nextCursor = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // Same required and optional split as the receipt: only paidDate and paymentCard may
            // end up null.
            return ReceiptFragment.ReturnOrder(
                id = id ?: missingField(reader, "id"),
                type = type ?: missingField(reader, "type"),
                status = status ?: missingField(reader, "status"),
                displayId = displayId ?: missingField(reader, "displayId"),
                orderDate = orderDate ?: missingField(reader, "orderDate"),
                paidDate = paidDate,
                description = description ?: missingField(reader, "description"),
                deliveries = deliveries ?: missingField(reader, "deliveries"),
                paymentDetails = paymentDetails ?: missingField(reader, "paymentDetails"),
                paymentMethod = paymentMethod ?: missingField(reader, "paymentMethod"),
                paymentCard = paymentCard,
                nextCursor = nextCursor ?: missingField(reader, "nextCursor")
            )
        }

        /**
         * Field order follows responseNames of this adapter and writes nothing for returnOrders.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiptFragment.ReturnOrder
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("type")
            ServiceTypeEnumAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("status")
            StopTypeEnumAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("displayId")
            StringAdapter.toJson(writer, customScalarAdapters, value.displayId)
            writer.name("orderDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).toJson(writer,
                customScalarAdapters,
                value.orderDate)

            writer.name("paidDate")
            customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateTimeScalar.type).nullable().toJson(writer,
                customScalarAdapters,
                value.paidDate)

            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("deliveries")
            // Mirrors the buffered list adapter used in fromJson, so each delivery gets its own
            // object braces on output.
            DeliveryItemAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.deliveries)
            writer.name("paymentDetails")
            PaymentDetailsItemAdapter.obj(true).toJson(writer,
                customScalarAdapters,
                value.paymentDetails)

            writer.name("paymentMethod")
            StringAdapter.toJson(writer, customScalarAdapters, value.paymentMethod)
            writer.name("paymentCard")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.paymentCard)
            writer.name("nextCursor")
            StringAdapter.toJson(writer, customScalarAdapters, value.nextCursor)
        }
    }


    /**
     * Reads only __typename, then hands the whole object to PaymentAdapters.BookingAdapter. The reader must be
     * buffered (obj(true)) so that rewind can return to the start of the object.
     */
    object DeliveryAdapter : Adapter<ReceiptFragment.Delivery> {
        /**
         * Only __typename is matched in the first pass; every other key ends the loop.
         */
        val responseNames = listOf("__typename")

        /**
         * Reads in two passes over one buffered object. First it reads __typename; then, after
         * rewind, PaymentAdapters.BookingAdapter reads the whole object from the start.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiptFragment.Delivery {
            var typename: String? = null
            loop@while(true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            // The delivery's fields are read here, not in this adapter; the value is kept whole in
            // the Delivery wrapper.
            val deliveryFragment = PaymentAdapters.BookingAdapter.fromJson(reader, customScalarAdapters)
            // missingField is called only after the fragment adapter has run, so a missing
            // __typename is reported after the second pass.
            return ReceiptFragment.Delivery(typename ?: missingField(reader, "__typename"),
                deliveryFragment)
        }

        /**
         * Writes __typename and then the fragment's fields into the same object, which flattens
         * them back into one JSON object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiptFragment.Delivery) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapter writes its names into the object opened by the caller's obj
            // wrapper, so no nested object is created for it.
            PaymentAdapters.BookingAdapter.toJson(writer, customScalarAdapters, value.receiptDeliveryFragment)
        }
    }

    /**
     * Mirrors DeliveryAdapter for the Delivery1 type used by return orders, with the same rewind
     * requirement.
     */
    object DeliveryItemAdapter : Adapter<ReceiptFragment.Delivery1> {
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiptFragment.Delivery1 {
            var typename: String? = null
            loop@while(true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            val deliveryFragment = PaymentAdapters.BookingAdapter.fromJson(reader, customScalarAdapters)
            return ReceiptFragment.Delivery1(typename ?: missingField(reader, "__typename"),
                deliveryFragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiptFragment.Delivery1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PaymentAdapters.BookingAdapter.toJson(writer, customScalarAdapters, value.receiptDeliveryFragment)
        }
    }

    /**
     * Reads the payment details object by the same typename-then-rewind pattern, delegating the
     * amounts to AmountsAdapter.Adapter.
     */
    object PaymentDetailsAdapter : Adapter<ReceiptFragment.PaymentDetails> {
        val responseNames = listOf("__typename")

        /**
         * Requires a rewindable reader, which the obj(true) wrapper at the call site in
         * OrderWithReturnsAdapter provides.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiptFragment.PaymentDetails {
            var typename: String? = null
            loop@while(true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            // AmountsAdapter.Adapter reads the same object from its start after the rewind, and
            // its result is stored as the second constructor argument.
            val priceInfo = AmountsAdapter.Adapter.fromJson(reader, customScalarAdapters)
            return ReceiptFragment.PaymentDetails(typename ?: missingField(reader, "__typename"),
                priceInfo)
        }

        /**
         * Writes __typename and the amount fields side by side in one object, the reverse of the
         * two-pass read.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiptFragment.PaymentDetails) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes the fields held in priceWithVatInfoAndNet without opening a new object for
            // them.
            AmountsAdapter.Adapter.toJson(writer, customScalarAdapters, value.priceWithVatInfoAndNet)
        }
    }

    /**
     * The PaymentDetails1 counterpart used inside return orders. Its caller also wraps it with
     * obj(true) so that rewind works.
     */
    object PaymentDetailsItemAdapter : Adapter<ReceiptFragment.PaymentDetails1> {
        /**
         * Only __typename is selected in the first pass; other keys end the loop before the
         * rewind.
         */
        val responseNames = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiptFragment.PaymentDetails1 {
            var typename: String? = null

            loop@while(true) {
                when (reader.selectName(responseNames)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // Rewind so the fragment adapter reads the same object from the start
            reader.rewind()
            val priceInfo = AmountsAdapter.Adapter.fromJson(reader, customScalarAdapters)
            // A missing __typename throws through missingField, even though AmountsAdapter.Adapter
            // has already read the object.
            return ReceiptFragment.PaymentDetails1(typename ?: missingField(reader, "__typename"), priceInfo)
        }

        /**
         * Output matches PaymentDetailsAdapter.toJson, but it takes a PaymentDetails1 value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiptFragment.PaymentDetails1) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            AmountsAdapter.Adapter.toJson(writer, customScalarAdapters, value.priceWithVatInfoAndNet)
        }
    }
}
