/*
 * Serializes an InitActivateEnturIDBKeysInput into the fields of a JSON object for an Apollo
 * request, and refuses to read one back. tokenId and applicationIdentifier are written on every
 * call, while requireAttestation depends on the state of its Optional.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.InitActivateEnturIDBKeysInput

object AttestationTokenInputAdapter : Adapter<InitActivateEnturIDBKeysInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InitActivateEnturIDBKeysInput {
        // This type only goes into requests, so reaching fromJson means it was placed where a
        // response value is expected.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InitActivateEnturIDBKeysInput) {
        writer.name("tokenId")
        StringAdapter.toJson(writer, customScalarAdapters, value.tokenId)
        writer.name("applicationIdentifier")
        StringAdapter.toJson(writer, customScalarAdapters, value.applicationIdentifier)
        // Optional.Absent leaves the requireAttestation key out entirely, while Present(null)
        // writes "requireAttestation": null, so the JSON keeps the two states distinct.
        if (value.requireAttestation is Optional.Present) {
            writer.name("requireAttestation")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.requireAttestation)
        }
    }
}
