/*
 * Serializes the nonce-only input in a fixed order: nonce, signaturePublicKey, an optional
 * signatureKeyId, encryptionPublicKey and a deviceInfo array. Only signatureKeyId can be left out,
 * and the other four keys are always emitted. The adapter is reached through the nonceOnly key of
 * AttestationInputAdapter2, which opens the surrounding object.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.ActivateEnturIDBKeysNonceOnlyInput

object NonceAdapter : Adapter<ActivateEnturIDBKeysNonceOnlyInput> {
    /**
     * Every call throws, because this type is only written.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateEnturIDBKeysNonceOnlyInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateEnturIDBKeysNonceOnlyInput) {
        writer.name("nonce")
        StringAdapter.toJson(writer, customScalarAdapters, value.nonce)

        writer.name("signaturePublicKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.signaturePublicKey)

        // Written only when present
        val signatureKeyId = value.signatureKeyId as? Optional.Present
        if (signatureKeyId is Optional.Present) {
            writer.name("signatureKeyId")
            // A present value may still be null, which NullableStringAdapter writes as JSON null.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, signatureKeyId)
        }
        writer.name("encryptionPublicKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.encryptionPublicKey)

        writer.name("deviceInfo")
        // list() writes a JSON array and obj() wraps each element in braces. An empty list gives
        // [], and two entries give [{"type":…,"value":…},{"type":…,"value":…}].
        KeyValueAdapter2.obj().list().toJson(writer, customScalarAdapters, value.deviceInfo)

    }

}
