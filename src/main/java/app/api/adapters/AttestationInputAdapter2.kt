/*
 * Serializes the iOS attestation input into GraphQL request JSON. It writes each of its three
 * optional members, deviceCheck, appAttestAttestation and nonceOnly, only when that member is
 * Optional.Present. Each present member goes to its own nested adapter wrapped with obj, nullable
 * and present. A present null therefore becomes JSON null, while an absent member leaves no key at
 * all. DeviceInputAdapter2 reaches this adapter through its ios key.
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
import no.calvadex.lib.api.operations.type.ActivateEnturIDBKeysIOSInput

object AttestationInputAdapter2 : Adapter<ActivateEnturIDBKeysIOSInput> {
    /**
     * Throws IllegalStateException on every call, so this adapter can only write and never parse.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateEnturIDBKeysIOSInput = throw IllegalStateException("Input type used in output position")

    /**
     * Writes only name/value pairs, so the caller must open and close the enclosing JSON object,
     * as the obj() wrapper does.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateEnturIDBKeysIOSInput) {
        // Optional fields are only written when present
        val deviceCheck = value.deviceCheck as? Optional.Present
        if (deviceCheck is Optional.Present) {
            writer.name("deviceCheck")
            // present() unwraps the Optional, nullable() writes JSON null for a present-but-null
            // value, and obj() adds the braces around the fields DeviceCheckAdapter writes.
            DeviceCheckAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, deviceCheck)
        }
        val appAttestAttestation = value.appAttestAttestation as? Optional.Present
        if (appAttestAttestation is Optional.Present) {
            writer.name("appAttestAttestation")
            DeviceCheckResultAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, appAttestAttestation)
        }
        val nonceOnly = value.nonceOnly as? Optional.Present
        if (nonceOnly is Optional.Present) {
            writer.name("nonceOnly")
            NonceAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, nonceOnly)
        }
    }

}
