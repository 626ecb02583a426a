package app.api.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import no.calvadex.lib.api.operations.type.UpdateDeviceCustomerDataInput

/**
 * Serializes UpdateDeviceCustomerDataInput. Every field is optional, so an input with all fields
 * Absent writes no keys at all.
 */
object DeviceInputAdapter : Adapter<UpdateDeviceCustomerDataInput> {

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateDeviceCustomerDataInput {
        // Only the write direction exists, so reading this input type always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateDeviceCustomerDataInput
    ) {
        // Absent skips the key, while Present(null) writes an explicit JSON null. In GraphQL input
        // these differ, so the check must stay.
        if (value.osVersionField is Optional.Present<*>) {
            writer.name("osVersion")
            // present() unwraps Optional.Present, so NullableStringAdapter receives the inner
            // String?.
            NullableStringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.osVersionField
            )
        }
        if (value.notificationKeyField is Optional.Present<*>) {
            writer.name("notificationKey")
            NullableStringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.notificationKeyField
            )
        }
        if (value.publicKeyField is Optional.Present<*>) {
            writer.name("publicKey")
            NullableStringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.publicKeyField
            )
        }
        if (value.publicKeyAlgorithmField is Optional.Present<*>) {
            writer.name("publicKeyAlgorithm")
            NullableStringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.publicKeyAlgorithmField
            )
        }
        if (value.descriptionField is Optional.Present<*>) {
            writer.name("description")
            NullableStringAdapter.present().toJson(
                writer = writer,
                customScalarAdapters = customScalarAdapters,
                value = value.descriptionField
            )
        }
    }
}
