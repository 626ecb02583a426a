/*
 * Writes the fields of an AcceptAgreementMutation as name and value pairs into an object the
 * caller has already opened on the JsonWriter. agreementId is always written, and ageProof is
 * written only when the caller asked for it.
 */
package app.graphql.adapters

import app.graphql.AcceptAgreementMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

object AgreementWriter {
    fun writeAgreement(
        writer: JsonWriter,
        value: AcceptAgreementMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        writer.name("agreementId")
        com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters, value.agreementId)
        // Only a present optional is sent; an absent one leaves the field out
        if (value.ageProof is Optional.Present<*>) {
            writer.name("ageProof")
            // present() unwraps the Optional, so Present(null) goes out as an explicit JSON null,
            // while Absent leaves the key out.
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters, value.ageProof as Optional.Present<String?>
            )
        }
    }
}
