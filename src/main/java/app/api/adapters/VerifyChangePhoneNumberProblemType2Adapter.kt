package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.VerifyChangePhoneNumberProblemType2

/**
 * Converts VerifyChangePhoneNumberProblemType2 to and from its raw string form through from and
 * rawValue.
 */
object VerifyChangePhoneNumberProblemType2Adapter : Adapter<VerifyChangePhoneNumberProblemType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyChangePhoneNumberProblemType2 {
        // `!!` throws NullPointerException on a null string, so from never sees null.
        return VerifyChangePhoneNumberProblemType2.from(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VerifyChangePhoneNumberProblemType2,
    ) {
        writer.value(value.rawValue)
    }
}
