/*
 * Writes the iOS device-check input object, whose only member is the optional deviceCheckResult.
 * The key is left out entirely when the value is absent. The nested object is produced by
 * EncryptedDeviceCheckAdapter inside braces supplied by obj(). This adapter is itself reached
 * through the deviceCheck key of AttestationInputAdapter2.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.ActivateEnturIDBKeysIOSDeviceCheckInput

object DeviceCheckAdapter : Adapter<ActivateEnturIDBKeysIOSDeviceCheckInput> {
    /**
     * Parsing is unsupported: every call throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateEnturIDBKeysIOSDeviceCheckInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateEnturIDBKeysIOSDeviceCheckInput) {
        // Optional fields are only written when present
        val deviceCheckResult = value.deviceCheckResultCopy as? Optional.Present
        if (deviceCheckResult is Optional.Present) {
            writer.name("deviceCheckResult")
            EncryptedDeviceCheckAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, deviceCheckResult)
        }
    }

}
