/*
 * Writes the App Attest attestation input as two required strings, deviceCheckResult followed by
 * attestationObject, with no presence checks. AttestationInputAdapter2 uses it for the
 * appAttestAttestation key and supplies the surrounding braces through obj(). Its fromJson always
 * throws.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ActivateEnturIDBKeysIOSAppAttestAttestationInput

object DeviceCheckResultAdapter : Adapter<ActivateEnturIDBKeysIOSAppAttestAttestationInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivateEnturIDBKeysIOSAppAttestAttestationInput = throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivateEnturIDBKeysIOSAppAttestAttestationInput) {
        writer.name("deviceCheckResult")
        // StringAdapter takes a non-null String, so both keys appear in every serialized object
        // and in this fixed order.
        StringAdapter.toJson(writer, customScalarAdapters, value.deviceCheckResult)

        writer.name("attestationObject")
        StringAdapter.toJson(writer, customScalarAdapters, value.attestationObject)

    }

}
