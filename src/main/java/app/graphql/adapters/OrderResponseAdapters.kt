/*
 * Reads and writes the createOrder_v3 mutation response, whose object can be one of four GraphQL
 * types. CreateOrderAdapter requires the createOrder_v3 field and passes it, buffered, to
 * OrderPaymentInfoAdapter. That adapter first reads only __typename. Then, for each type condition
 * that matches, it rewinds the buffered object and lets one per-type adapter read its fields, and
 * the branches that do not match stay null. The per-type adapters read required string fields by
 * name, and toJson writes everything back flat into one object, __typename first.
 */
package app.graphql.adapters

import app.graphql.CreateOrderV3Mutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

/**
 * Adapters for the various shapes of createOrder_v3 response.
 */
internal object OrderResponseAdapters {

    object CreateOrderAdapter : Adapter<CreateOrderV3Mutation.Data> {
        /**
         * Loops over the keys of the response object and takes createOrder_v3 when it appears; the
         * loop ends as soon as selectName returns an index outside the when branches.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrderV3Mutation.Data {
            var orderV3: CreateOrderV3Mutation.CreateOrder_v3? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object, and OrderPaymentInfoAdapter depends on
                    // this because it rewinds and reads the same object more than once.
                    0    -> orderV3 = OrderPaymentInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            // The field is required: if its key never appeared, missingField throws instead of
            // building Data with a null.
            if (orderV3 == null) missingField(reader, "createOrder_v3")
            return CreateOrderV3Mutation.Data(orderV3)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrderV3Mutation.Data) {
            writer.name("createOrder_v3")
            OrderPaymentInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.createOrder_v3)
        }

        /**
         * Index 0 in this list is what the when branch in fromJson matches, so the order of names
         * here must stay in step with those branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("createOrder_v3")
    }

    object OrderPaymentInfoAdapter : Adapter<CreateOrderV3Mutation.CreateOrder_v3> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrderV3Mutation.CreateOrder_v3 {
            var typename: String? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0    -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            // No branch can be chosen without __typename, so its absence fails at once with
            // IllegalStateException rather than through missingField.
            if (typename == null) throw IllegalStateException("__typename was not found")
            // Each matching inline fragment reads the same object again from the start
            val onOrderV3 = if (possibleTypes("Order_v3").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                // Each branch rewinds to the start of the buffered object, because the __typename
                // loop above has already moved past the fields this adapter needs.
                reader.rewind()
                OrderStatusAdapter.fromJson(reader, customScalarAdapters)
            } else null
            // For example, with __typename "PaymentRequiredInformationAera" only this branch
            // reads, giving orderId and paymentUrl, while onOrderV3,
            // onPaymentRequiredInformationCyrazo and onPaymentRequiredInformationNets stay null.
            val onPaymentRequiredInformationAera = if (possibleTypes("PaymentRequiredInformationAera").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                PaymentUrlAdapter.fromJson(reader, customScalarAdapters)
            } else null
            val onPaymentRequiredInformationCyrazo = if (possibleTypes("PaymentRequiredInformationCyrazo_v2").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                CyrazoPaymentUrlAdapter.fromJson(reader, customScalarAdapters)
            } else null
            // The Nets branch uses OrderIdAdapter, which reads orderId only, so a paymentUrl in
            // such an object is not kept.
            val onPaymentRequiredInformationNets = if (possibleTypes("PaymentRequiredInformationNets_v2").evaluate(customScalarAdapters.falseVariables, typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
                reader.rewind()
                OrderIdAdapter.fromJson(reader, customScalarAdapters)
            } else null
            // All four branch values are passed even when null; callers tell the type apart by
            // which one is non-null or by __typename.
            return CreateOrderV3Mutation.CreateOrder_v3(typename, onOrderV3, onPaymentRequiredInformationAera, onPaymentRequiredInformationCyrazo, onPaymentRequiredInformationNets)
        }

        /**
         * Writes __typename first and then the fields of each non-null branch flat into the same
         * object, the layout that fromJson reads back.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrderV3Mutation.CreateOrder_v3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The null checks keep a branch that did not match from writing anything.
            if (value.onOrder_v3 != null) OrderStatusAdapter.toJson(writer, customScalarAdapters, value.onOrder_v3)
            if (value.onPaymentRequiredInformationAera != null) PaymentUrlAdapter.toJson(writer, customScalarAdapters, value.onPaymentRequiredInformationAera)
            if (value.onPaymentRequiredInformationCyrazo_v2 != null) CyrazoPaymentUrlAdapter.toJson(writer, customScalarAdapters, value.onPaymentRequiredInformationCyrazo_v2)
            if (value.onPaymentRequiredInformationNets_v2 != null) OrderIdAdapter.toJson(writer, customScalarAdapters, value.onPaymentRequiredInformationNets_v2)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }

    object OrderStatusAdapter : Adapter<CreateOrderV3Mutation.OnOrder_v3> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrderV3Mutation.OnOrder_v3 {
            var orderId: String? = null
            var status: String? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0    -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1    -> status  = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            // Both fields are required and are checked in order, so an object missing both reports
            // orderId. If a key appears twice, the later value wins because the variable is simply
            // reassigned.
            if (orderId == null) missingField(reader, "orderId")
            if (status  == null) missingField(reader, "status")
            return CreateOrderV3Mutation.OnOrder_v3(orderId, status)
        }

        /**
         * Writes orderId and then status; each name must come right before its value, so the pairs
         * cannot be interleaved.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrderV3Mutation.OnOrder_v3) {
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("status")
            StringAdapter.toJson(writer, customScalarAdapters, value.status)
        }

        /**
         * Indexes follow this order: 0 is orderId and 1 is status, as the when branches in
         * fromJson expect.
         */
        val RESPONSE_NAMES: List<String> = listOf("orderId", "status")
    }

    object PaymentUrlAdapter : Adapter<CreateOrderV3Mutation.OnPaymentRequiredInformationAera> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrderV3Mutation.OnPaymentRequiredInformationAera {
            var orderId: String? = null
            var paymentUrl: String? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0    -> orderId    = StringAdapter.fromJson(reader, customScalarAdapters)
                    1    -> paymentUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            // As in OrderStatusAdapter, a missing orderId is reported before a missing paymentUrl.
            if (orderId    == null) missingField(reader, "orderId")
            if (paymentUrl == null) missingField(reader, "paymentUrl")
            return CreateOrderV3Mutation.OnPaymentRequiredInformationAera(orderId, paymentUrl)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrderV3Mutation.OnPaymentRequiredInformationAera) {
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("paymentUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.paymentUrl)
        }

        /**
         * Same names and order as CyrazoPaymentUrlAdapter, so the two adapters read identical
         * JSON.
         */
        val RESPONSE_NAMES: List<String> = listOf("orderId", "paymentUrl")
    }

    /**
     * Handles the Nets_v2 branch and reads just orderId from it.
     */
    object OrderIdAdapter : Adapter<CreateOrderV3Mutation.OnPaymentRequiredInformationNets_v2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrderV3Mutation.OnPaymentRequiredInformationNets_v2 {
            var orderId: String? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0    -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            // orderId is required, so an object without it fails through missingField even though
            // its __typename matched.
            if (orderId == null) missingField(reader, "orderId")
            return CreateOrderV3Mutation.OnPaymentRequiredInformationNets_v2(orderId)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrderV3Mutation.OnPaymentRequiredInformationNets_v2) {
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
        }

        val RESPONSE_NAMES: List<String> = listOf("orderId")
    }

    /**
     * Same required pair as PaymentUrlAdapter, but it builds the Cyrazo type.
     */
    object CyrazoPaymentUrlAdapter : Adapter<CreateOrderV3Mutation.OnPaymentRequiredInformationCyrazo_v2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateOrderV3Mutation.OnPaymentRequiredInformationCyrazo_v2 {
            var orderId: String? = null
            var paymentUrl: String? = null
            reader@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0    -> orderId    = StringAdapter.fromJson(reader, customScalarAdapters)
                    1    -> paymentUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@reader
                }
            }
            if (orderId    == null) missingField(reader, "orderId")
            if (paymentUrl == null) missingField(reader, "paymentUrl")
            return CreateOrderV3Mutation.OnPaymentRequiredInformationCyrazo_v2(orderId, paymentUrl)
        }

        /**
         * Writes no __typename of its own; OrderPaymentInfoAdapter.toJson has already written it
         * into the same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateOrderV3Mutation.OnPaymentRequiredInformationCyrazo_v2) {
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("paymentUrl")
            StringAdapter.toJson(writer, customScalarAdapters, value.paymentUrl)
        }

        val RESPONSE_NAMES: List<String> = listOf("orderId", "paymentUrl")
    }
}
