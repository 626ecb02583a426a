/*
 * Writes an UpdateDeviceCustomerDataInput as a partial update: each of its five optional string
 * fields appears in the JSON only when it is Optional.Present, and keys come out in a fixed order.
 * Because StringAdapter is not nullable, a present field carries a non-null String, so these keys
 * are never written with a null value. Like the other input adapters, it writes fields only,
 * leaves the object braces to the caller, and refuses to read.
 */
package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.UpdateDeviceCustomerDataInput

object DeviceInputAdapter : Adapter<UpdateDeviceCustomerDataInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateDeviceCustomerDataInput {
        // Reading is refused because this type only travels from client to server.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateDeviceCustomerDataInput
    ) {
        // With only osVersion = Present("14") and the rest Absent, the output is the single pair
        // "osVersion":"14"; with all five Absent, nothing is written and the caller's object stays
        // empty.
        if (value.osVersion is Optional.Present) {
            writer.name("osVersion")
            // present() unwraps Optional.Present, so StringAdapter receives the inner
            // String.
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.osVersion
            )
        }
        if (value.notificationKey is Optional.Present) {
            writer.name("notificationKey")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.notificationKey
            )
        }
        if (value.publicKey is Optional.Present) {
            writer.name("publicKey")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.publicKey
            )
        }
        if (value.publicKeyAlgorithm is Optional.Present) {
            writer.name("publicKeyAlgorithm")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.publicKeyAlgorithm
            )
        }
        if (value.description is Optional.Present) {
            writer.name("description")
            StringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.description
            )
        }
    }
}
