/*
 * Writes the variables of a SettleOutstandingOrderMutation as JSON fields through Apollo's
 * JsonWriter. orderId is always written, and each payment input is written only when it is
 * Optional.Present.
 */
package app.graphql.adapters

import app.api.adapters.PaymentCardInputAdapter
import app.api.adapters.RedirectUrlAdapter
import app.graphql.SettleOutstandingOrderMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import java.io.IOException

object OrderInputWriter {

    /**
     * Writes name/value pairs only, with no beginObject or endObject, so the caller must already
     * have opened the enclosing JSON object.
     */
    @Throws(IOException::class)
    fun writeInput(writer: JsonWriter, value: SettleOutstandingOrderMutation, customScalarAdapters: CustomScalarAdapters, emitDefaults: Boolean) {
        // An Absent input writes no name at all. A Present(null) goes through nullable() and
        // writes an explicit JSON null, so the two cases reach the server differently.
        if (value.cardPaymentInput is Optional.Present) {
            writer.name("cardPaymentInput")
            PaymentCardInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.cardPaymentInput)
        }
        writer.name("orderId")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderId)
        if (value.cyrazoPaymentInput is Optional.Present) {
            writer.name("cyrazoPaymentInput")
            RedirectUrlAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.cyrazoPaymentInput)
        }
    }
}
