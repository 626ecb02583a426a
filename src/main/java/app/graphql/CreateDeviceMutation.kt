/*
 * Describes a GraphQL mutation that sends one CreateDeviceInput as the $createDevice variable and
 * reads back only the new device's id. To send a request, the client reads id(), name() and
 * document(), and serializeVariables writes the variable JSON through CreateDeviceAdapter. The
 * adapter from adapter() turns the response into Data, which holds a CreateDevice. rootField and
 * the companion's execute both use the same selections from the operations object. Because of
 * that, parsing a real response and building fake data from a FakeResolver follow one selection
 * tree.
 */
package app.graphql

import app.graphql.adapters.CreateDeviceAdapter
import no.calvadex.lib.api.operations.type.MutationSelections
import app.graphql.adapters.DeviceAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.CreateDeviceInput
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation

data class CreateDeviceMutation(
    val createDevice: CreateDeviceInput,
) : Mutation<CreateDeviceMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    /**
     * obj() wraps the adapter so that it reads the whole response object into Data.
     */
    override fun adapter(): Adapter<Data> = DeviceAdapters.CreateDeviceMutationAdapter.obj()

    /**
     * The root is named "data" and typed as the mutation root, so its selections start at the
     * createDevice field.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.CreateDeviceMutation.instance.createDeviceSelections)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passing this lets the adapter read the createDevice property, and withDefaultValues is
        // forwarded as received.
        CreateDeviceAdapter.writeCreateDevice(writer, this, customScalarAdapters, withDefaultValues)
    }

    companion object {
        const val OPERATION_ID: String = "ba512c2f02935a3612b29aa7ba5daa1b4211e98ab98d96b7a8f0bf0c8c6211a4"

        const val OPERATION_NAME: String = "createDevice"

        /**
         * The getter rebuilds the string on every access, and ${'$'} emits a literal dollar sign
         * so that Kotlin does not treat $createDevice as a template. Only id is selected, which is
         * why CreateDevice has a single field.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation createDevice(${'$'}createDevice: CreateDeviceInput!) { createDevice(input: ${'$'}createDevice) { id } }"

        // Builds response data from the given resolver instead of a server response.
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data =
            buildData(
                MutationSelections,
                block,
                DeviceAdapters.CreateDeviceMutationAdapter,
                app.graphql.operations.CreateDeviceMutation.instance.createDeviceSelections,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }

    /**
     * The non-null createDevice property matches the non-null input argument and the single field
     * selected in the document.
     */
    data class Data(
        val createDevice: CreateDevice,
    ) : Mutation.Data


    data class CreateDevice(
        val id: String,
    )
}
