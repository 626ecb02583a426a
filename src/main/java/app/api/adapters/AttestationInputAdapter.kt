/*
 * Serializes an ActivateEnturIDBKeysAndroidInput into the fields of a GraphQL input object and
 * never reads one. The two string lists are always written. The two Optional members go out only
 * when present, each as its own nested object from JwtResultInputAdapter or NonceAdapter.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.ActivateEnturIDBKeysAndroidInput

object AttestationInputAdapter : Adapter<ActivateEnturIDBKeysAndroidInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ActivateEnturIDBKeysAndroidInput {
    // Input types are only sent, so a call to read one back always ends in this exception.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ActivateEnturIDBKeysAndroidInput,
  ) {
    // Absent optional fields are left out of the JSON entirely
    if (value.playIntegrity is Optional.Present) {
      writer.name("playIntegrity")
      // present() unwraps the Optional, nullable() writes a present null as JSON null, and obj()
      // adds the braces around the nested fields.
      JwtResultInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.playIntegrity)
    }
    writer.name("signaturePublicKeyAttestation")
    // list() writes a JSON array of strings, and an empty list still produces the key with [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.signaturePublicKeyAttestation)
    writer.name("encryptionPublicKeyAttestation")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.encryptionPublicKeyAttestation)
    if (value.nonceOnly is Optional.Present) {
      writer.name("nonceOnly")
      NonceAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.nonceOnly)
    }
  }
}
