/*
 * Writes the encrypted device-check result as two required strings and cannot parse.
 * DeviceCheckAdapter reaches it through its deviceCheckResult key.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ActivateEnturIDBKeysIOSDeviceCheckResultInput

object EncryptedDeviceCheckAdapter : Adapter<ActivateEnturIDBKeysIOSDeviceCheckResultInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateEnturIDBKeysIOSDeviceCheckResultInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateEnturIDBKeysIOSDeviceCheckResultInput) {
        writer.name("encryptedIosDeviceCheckData")
        // The JSON keys differ from the property names. encryptedIosCheckData is sent as
        // encryptedIosDeviceCheckData, and attestationEncryptedKey as
        // attestationEncryptionEncryptedKey. Renaming a property therefore leaves the request
        // format unchanged.
        StringAdapter.toJson(writer, customScalarAdapters, value.encryptedIosCheckData)

        writer.name("attestationEncryptionEncryptedKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.attestationEncryptedKey)

    }

}
