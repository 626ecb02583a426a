/*
 * Parses and writes the result of the order completion mutation, a single confirmCompleteOrder_v3
 * object that holds an orderId string and a status string. ConfirmCompleteOrderAdapter reads the
 * wrapper field and passes its object to OrderStatusAdapter through obj(), which opens and closes
 * the JSON object so the inner adapter only handles the name/value pairs. Neither reader rewinds,
 * so the unbuffered obj() is enough here, unlike the fragment-based adapters in this package. The
 * parse fails if either required field or the wrapper itself is absent.
 */
package app.graphql.adapters

import app.graphql.CompleteOrderV3Mutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/** Adapters for order completion status responses. */
object OrderStatusMutationAdapters {
    object OrderStatusAdapter : Adapter<CompleteOrderV3Mutation.ConfirmCompleteOrder_v3> {
        val responseNames = listOf("orderId", "status")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteOrderV3Mutation.ConfirmCompleteOrder_v3 {
            var orderId: String? = null
            var status: String? = null

            while (true) {
                // selectName maps orderId to 0 and status to 1 by their position in responseNames,
                // so reordering that list means reordering these branches too. The JSON may send
                // the two fields in either order.
                when (reader.selectName(responseNames)) {
                    0 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Each check throws through missingField, so the constructor below always receives
            // non-null strings. A response that lacks both fields reports orderId first.
            if (orderId == null) {
                missingField(reader, "orderId")
            }
            if (status == null) {
                missingField(reader, "status")
            }
            return CompleteOrderV3Mutation.ConfirmCompleteOrder_v3(orderId, status)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteOrderV3Mutation.ConfirmCompleteOrder_v3) {
            // orderId is written before status, the same order as responseNames. The surrounding
            // braces come from the obj() wrapper at the caller.
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("status")
            StringAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    object ConfirmCompleteOrderAdapter : Adapter<CompleteOrderV3Mutation.Data> {
        val responseNames = listOf("confirmCompleteOrder_v3")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompleteOrderV3Mutation.Data {
            var confirmCompleteOrderV3: CompleteOrderV3Mutation.ConfirmCompleteOrder_v3? = null

            while (true) {
                when (reader.selectName(responseNames)) {
                    0 -> confirmCompleteOrderV3 = OrderStatusAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            if (confirmCompleteOrderV3 == null) {
                missingField(reader, "confirmCompleteOrder_v3")
            }
            return CompleteOrderV3Mutation.Data(confirmCompleteOrderV3)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompleteOrderV3Mutation.Data) {
            writer.name("confirmCompleteOrder_v3")
            OrderStatusAdapter.obj().toJson(writer, customScalarAdapters, value.confirmCompleteOrder_v3)
        }
    }
}
