/*
 * Converts the JSON result of ChangeTicketPaymentMethodPlanMutation to and from its Kotlin model.
 * ChangeAlroTixPaymentMethodAdapter reads the single top-level field and passes its object,
 * wrapped with obj(true) so it is buffered, to PaymentMethodAdapter. PaymentMethodAdapter first
 * picks out __typename, then rewinds and lets SubscriptionAdapter read the same object a second
 * time as the fragment. Writing follows the same path: field name first, then the nested value.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.ChangeTicketPaymentMethodPlanMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ChangeAlroTixAdapters {

    /**
     * Reads the mutation result; changeAlroTixPaymentMethod is the only name in
     * RESPONSE_NAMES.
     */
    object ChangeAlroTixPaymentMethodAdapter : Adapter<ChangeTicketPaymentMethodPlanMutation.Data> {

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeTicketPaymentMethodPlanMutation.Data {
            var changeAlroTixPaymentMethod: ChangeTicketPaymentMethodPlanMutation.ChangeAlroTixPaymentMethod? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the nested object, and that buffering is what lets
                    // PaymentMethodAdapter call reader.rewind() on it afterwards.
                    0 -> changeAlroTixPaymentMethod = PaymentMethodAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If the loop never reaches changeAlroTixPaymentMethod, the variable stays null and
            // missingField throws, so a Data is never built without it.
            return ChangeTicketPaymentMethodPlanMutation.Data(
                changeAlroTixPaymentMethod =
                changeAlroTixPaymentMethod ?: missingField(reader, "changeAlroTixPaymentMethod")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeTicketPaymentMethodPlanMutation.Data) {
            writer.name("changeAlroTixPaymentMethod")
            // This goes through the same obj(true) wrapper, which opens and closes the JSON object
            // around the fields that PaymentMethodAdapter writes.
            PaymentMethodAdapter.obj(true).toJson(writer, customScalarAdapters, value.changeAlroTixPaymentMethod)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "changeAlroTixPaymentMethod"
        )
    }

    /**
     * Reads the object inside changeAlroTixPaymentMethod. Reach it through obj(true), because
     * fromJson rewinds the reader.
     */
    object PaymentMethodAdapter : Adapter<ChangeTicketPaymentMethodPlanMutation.ChangeAlroTixPaymentMethod> {

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ChangeTicketPaymentMethodPlanMutation.ChangeAlroTixPaymentMethod {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Only __typename is picked here, and the loop ends at the first selectName
                    // result other than 0.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment reads the same object from its start
            reader.rewind()
            // The field is named alroTixFragment, but the adapter reading it is
            // SubscriptionAdapter; both toJson and fromJson use it.
            val alroTixFragment = app.fragments.SubscriptionAdapters.SubscriptionAdapter.fromJson(reader, customScalarAdapters)

            return ChangeTicketPaymentMethodPlanMutation.ChangeAlroTixPaymentMethod(
                __typename = __typename ?: missingField(reader, "__typename"), alroTixFragment =
                alroTixFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ChangeTicketPaymentMethodPlanMutation.ChangeAlroTixPaymentMethod
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields have no field name of their own and are written into the same
            // object straight after __typename.
            app.fragments.SubscriptionAdapters.SubscriptionAdapter.toJson(writer, customScalarAdapters, value.alroTixFragment)
        }

        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )
    }
}
