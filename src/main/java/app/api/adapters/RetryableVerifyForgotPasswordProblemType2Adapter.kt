/*
 * Handles RetryableVerifyForgotPasswordProblemType2 as a bare JSON string: decoding requires a
 * non-null string, enforced by the !!, and resolves it with safeValueOf, while encoding emits
 * rawValue, so both directions depend on those two members agreeing.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.RetryableVerifyForgotPasswordProblemType2

object RetryableVerifyForgotPasswordProblemType2Adapter :
    Adapter<RetryableVerifyForgotPasswordProblemType2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetryableVerifyForgotPasswordProblemType2 {
        val it = reader.nextString()!!
        return RetryableVerifyForgotPasswordProblemType2.safeValueOf(it)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        `value`: RetryableVerifyForgotPasswordProblemType2) {
        writer.value(value.rawValue)
    }
}
