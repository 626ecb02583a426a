/*
 * Turns a JSON string into an OtpError through fromRawValue and turns an OtpError back into its
 * rawValue string.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.OtpError

object OtpErrorAdapter : Adapter<OtpError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OtpError {
        // A null in the response stops here with a NullPointerException from `!!`.
        return OtpError.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: OtpError,
    ) {
        writer.value(value.rawValue)
    }
}
