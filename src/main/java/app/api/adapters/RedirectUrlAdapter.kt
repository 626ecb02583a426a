/*
 * Writes the payment input object as a single required redirectUrl string. There is no presence
 * check, so the key is always emitted. Reading this type from JSON throws IllegalStateException.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.CyrazoPaymentInput

object RedirectUrlAdapter : Adapter<CyrazoPaymentInput> {
    /**
     * Every call throws, so this adapter can serve only in request variables.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CyrazoPaymentInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CyrazoPaymentInput) {
        writer.name("redirectUrl")
        StringAdapter.toJson(writer, customScalarAdapters, value.redirectUrl)

    }

}
