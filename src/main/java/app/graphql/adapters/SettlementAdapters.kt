/*
 * Decodes and encodes the confirmCompleteSettlement mutation response. ConfirmSettlementAdapter
 * reads the root data object and passes the nested confirmCompleteSettlement object, through an
 * obj() wrapper, to OrderStatusAdapter, which reads its orderId and status. Both adapters require
 * their fields and throw through missingField when one is absent.
 */
package app.graphql.adapters

import s7.ConfirmCompleteSettlementMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Response adapters for the `confirmCompleteSettlement` mutation.
 */
object ConfirmCompleteSettlementResponseAdapter {

    object OrderStatusAdapter : Adapter<ConfirmCompleteSettlementMutation.ConfirmCompleteSettlement> {
        /**
         * selectName returns an index into this list, so branch 0 is orderId and branch 1 is
         * status; keep the list order in step with the when branches.
         */
        private val FIELD_NAMES = listOf("orderId", "status")

        fun getFieldNames(): List<String> = FIELD_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfirmCompleteSettlementMutation.ConfirmCompleteSettlement {
            var orderId: String? = null
            var status: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> orderId = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> status = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // missingField throws, so a settlement object lacking orderId or status fails here,
            // and the assertions below run only with both set.
            if (orderId == null) missingField(reader, "orderId")
            if (status == null) missingField(reader, "status")
            return ConfirmCompleteSettlementMutation.ConfirmCompleteSettlement(orderId!!, status!!)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ConfirmCompleteSettlementMutation.ConfirmCompleteSettlement
        ) {
            writer.name("orderId")
            StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
            writer.name("status")
            StringAdapter.toJson(writer, customScalarAdapters, value.status)
        }
    }

    object ConfirmSettlementAdapter : Adapter<ConfirmCompleteSettlementMutation.Data> {
        private val FIELD_NAMES = listOf("confirmCompleteSettlement")

        fun getFieldNames(): List<String> = FIELD_NAMES

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConfirmCompleteSettlementMutation.Data {
            var confirmCompleteSettlement: ConfirmCompleteSettlementMutation.ConfirmCompleteSettlement? = null
            // Unlike the when-based loops, this loop keeps reading only while the next name is
            // confirmCompleteSettlement; any other selectName result ends it, and a repeated name
            // keeps the last value.
            while (reader.selectName(FIELD_NAMES) == 0) {
                confirmCompleteSettlement = OrderStatusAdapter.obj().fromJson(reader, customScalarAdapters)
            }
            // The root field is required, so its absence throws through missingField.
            if (confirmCompleteSettlement == null) missingField(reader, "confirmCompleteSettlement")
            return ConfirmCompleteSettlementMutation.Data(confirmCompleteSettlement!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConfirmCompleteSettlementMutation.Data) {
            writer.name("confirmCompleteSettlement")
            // obj() frames the nested object on write, so OrderStatusAdapter.toJson writes only
            // the two fields.
            OrderStatusAdapter.obj().toJson(writer, customScalarAdapters, value.confirmCompleteSettlement)
        }
    }
}
