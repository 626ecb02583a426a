/*
 * Serializes the top-level key-activation input: a required tokenId string, then three optional
 * members, android, ios and secureContainer. Each optional member is written only when
 * Optional.Present. The android and ios objects go to AttestationInputAdapter and
 * AttestationInputAdapter2, wrapped so that braces and nulls are handled for them. secureContainer
 * is a nullable string. Keys appear in the output in the order of the statements below.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.ActivateEnturIDBKeysInput

object DeviceInputAdapter2 : Adapter<ActivateEnturIDBKeysInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateEnturIDBKeysInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateEnturIDBKeysInput) {
        writer.name("tokenId")
        // tokenId has no presence check, so it is always the first key written.
        StringAdapter.toJson(writer, customScalarAdapters, value.tokenId)

        // Optional fields are only written when present
        val android = value.android as? Optional.Present
        if (android is Optional.Present) {
            writer.name("android")
            // Same wrapping as for ios: present unwraps, nullable emits JSON null for a present
            // null, and obj adds the braces.
            AttestationInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, android)
        }
        val ios = value.ios as? Optional.Present
        if (ios is Optional.Present) {
            writer.name("ios")
            AttestationInputAdapter2.obj().nullable().present().toJson(writer, customScalarAdapters, ios)
        }
        val secureContainer = value.secureContainer as? Optional.Present
        if (secureContainer is Optional.Present) {
            writer.name("secureContainer")
            // No obj() wrapper here because the value is a scalar, and NullableStringAdapter
            // writes either the string or JSON null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, secureContainer)
        }
    }

}
