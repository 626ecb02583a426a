/*
 * Converts receipt JSON to and from ReceiptDeliveryFragment and its nested PaymentDetails and
 * Discount values. BookingAdapter reads the top-level fields and passes the paymentDetails object
 * to PaymentSummaryAdapter, which in turn passes each element of the discounts array to
 * DiscountAdapter. Writing follows the same path downward. Each fromJson collects keys in whatever
 * order they arrive into local nullables, then calls missingField, which throws, for any required
 * field that never arrived. The adapters read and write only the fields inside an object, so
 * nested use goes through obj(), which handles the surrounding braces.
 */
package app.fragments

import app.fragments.ReceiptDeliveryFragment.Discount
import app.fragments.ReceiptDeliveryFragment.PaymentDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

// Adapter objects for the payment receipt fragment
object PaymentAdapters {
    
    /**
     * Percentage is the only optional field, so an absent or null percentage comes back as null,
     * while a missing amount, description or type fails the read.
     */
    object DiscountAdapter : Adapter<Discount> {
        /**
         * selectName returns an index into this list, and the when branches below map 0 to amount
         * through 3 to type. Reordering or inserting a key here without renumbering the branches
         * would store values in the wrong fields.
         */
        val keys = listOf("amount", "description", "percentage", "type")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Discount {
            var amount: Double? = null
            var description: String? = null
            var percentage: Double? = null
            var type: String? = null
            
            while (true) {
                // Each branch consumes the value of the matched key. Any result other than 0 to 3
                // breaks out, which is the only way the loop ends. A key seen twice keeps its last
                // value.
                when (reader.selectName(keys)) {
                    0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> percentage = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            
            // missingField throws, so the first absent field in this order (amount, description,
            // type) is the one reported. Past these checks, the three values are non-null.
            if (amount == null) missingField(reader, "amount")
            if (description == null) missingField(reader, "description")
            if (type == null) missingField(reader, "type")
            
            return Discount(amount, description, percentage, type)
        }
        
        /**
         * Writes only name/value pairs, since the obj() wrapper used by callers opens and closes
         * the object. All four names are written, with percentage as null when it has none, so the
         * output reads back through fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Discount) {
            writer.name("amount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("percentage")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.percentage)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
        }
    }
    
    object PaymentSummaryAdapter : Adapter<PaymentDetails> {
        val keys = listOf("grossAmount", "vatAmount", "vatPercentage", "discounts")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentDetails {
            var grossAmount: Double? = null
            var vatAmount: Double? = null
            var vatPercentage: Double? = null
            // Stays null whether the discounts key is absent or explicitly null, since no check
            // follows. An empty array yields an empty list instead.
            var discounts: List<Discount>? = null
            
            while (true) {
                when (reader.selectName(keys)) {
                    0 -> grossAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> vatAmount = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> vatPercentage = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Read the chain from the inside out: each element is an object, the list holds
                    // such elements, and the list itself may be null. So "discounts": null and []
                    // both parse.
                    3 -> discounts = DiscountAdapter.obj().list().nullable()
                        .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            
            // Only the three amounts are required, and discounts has no check.
            if (grossAmount == null) missingField(reader, "grossAmount")
            if (vatAmount == null) missingField(reader, "vatAmount")
            if (vatPercentage == null) missingField(reader, "vatPercentage")
            
            return PaymentDetails(grossAmount, vatAmount, vatPercentage, discounts)
        }
        
        /**
         * For example, discounts holding one Discount with amount 5.0, description "x", no
         * percentage and type "y" writes an array with one object carrying all four keys, with
         * "percentage" as null. A null discounts writes "discounts": null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaymentDetails) {
            writer.name("grossAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.grossAmount)
            writer.name("vatAmount")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.vatAmount)
            writer.name("vatPercentage")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.vatPercentage)
            writer.name("discounts")
            // Must mirror the reading chain exactly.
            DiscountAdapter.obj().list().nullable()
                .toJson(writer, customScalarAdapters, value.discounts)
        }
    }
    
    /**
     * Of the seven keys, only vehicleRentalDisplayId may be absent or null, and paymentDetails is
     * a nested object.
     */
    object BookingAdapter : Adapter<ReceiptDeliveryFragment> {
        val keys = listOf("id", "status", "displayId", "description", "type", "vehicleRentalDisplayId", "paymentDetails")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceiptDeliveryFragment {
            var id: String? = null
            var status: String? = null
            var displayId: String? = null
            var description: String? = null
            var type: String? = null
            var vehicleRentalDisplayId: String? = null
            var paymentDetails: PaymentDetails? = null
            
            while (true) {
                when (reader.selectName(keys)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> displayId = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> vehicleRentalDisplayId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() consumes the braces around paymentDetails, because
                    // PaymentSummaryAdapter expects the reader to be positioned inside the object
                    // already.
                    6 -> paymentDetails = PaymentSummaryAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            
            // Checks run in key order and missingField throws on the first gap, so a payload
            // lacking both id and status reports id. vehicleRentalDisplayId is not checked.
            if (id == null) missingField(reader, "id")
            if (status == null) missingField(reader, "status")
            if (displayId == null) missingField(reader, "displayId")
            if (description == null) missingField(reader, "description")
            if (type == null) missingField(reader, "type")
            if (paymentDetails == null) missingField(reader, "paymentDetails")
            
            return ReceiptDeliveryFragment(id, status, displayId, description, type, vehicleRentalDisplayId, paymentDetails)
        }
        
        /**
         * Emits every key in keys order, including vehicleRentalDisplayId as null. paymentDetails
         * goes through obj(), so it appears as a nested object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceiptDeliveryFragment) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("status")
            StringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("displayId")
            StringAdapter.toJson(writer, customScalarAdapters, value.displayId)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("type")
            StringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("vehicleRentalDisplayId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.vehicleRentalDisplayId)
            writer.name("paymentDetails")
            PaymentSummaryAdapter.obj().toJson(writer, customScalarAdapters, value.paymentDetails)
        }
    }
}
