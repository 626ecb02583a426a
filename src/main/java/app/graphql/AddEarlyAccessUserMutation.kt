/*
 * Wraps the addEarlyAccessUser GraphQL mutation as an Apollo Mutation. Each instance carries a
 * featureId, and serializeVariables writes it out as the $featureId variable. document(), name()
 * and id() return fixed strings from the companion object. The response is decoded into Data by
 * MutationAdapters.AddEarlyAccessUserAdapter, and rootField() pairs the mutation root type with
 * the compiled selections from app.graphql.operations. The companion's execute builds fake Data
 * from a FakeResolver with the same adapter and selections, so no server is involved.
 */
package app.graphql

import app.graphql.adapters.FeatureIdVariablesAdapter
import app.graphql.adapters.MutationAdapters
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
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

/**
 * The `addEarlyAccessUser` mutation for the feature with the given id.
 */
data class AddEarlyAccessUserMutation(
    val featureId: String,
) : Mutation<AddEarlyAccessUserMutation.Data> {
    override fun document(): String = DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * The same AddEarlyAccessUserAdapter is passed to buildData in execute, so parsed and fake
     * responses are decoded the same way.
     */
    override fun adapter(): Adapter<Data> = MutationAdapters.AddEarlyAccessUserAdapter.obj(false)

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.AddEarlyAccessUserMutation.INSTANCE.addEarlyAccessUser)
            .build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // Writes this instance's featureId for the document's $featureId variable and passes
        // withDefaults on unchanged.
        FeatureIdVariablesAdapter.writeFeatureId(writer, this, customScalarAdapters, withDefaults)
    }

    /**
     * Data holds a single Boolean, and because the field is deprecated, reading it gives a
     * compiler warning.
     */
    data class Data(
        @Deprecated(message = "Use addEarlyAccessUser_v2 instead")
        val addEarlyAccessUser: Boolean,
    ) : Mutation.Data

    companion object {
        const val OPERATION_ID: String = "89d2fdb465f0541045552a1cd863c34e7c2ce07f66907972e2c99124c80cc970"

        /**
         * ${'$'} puts a literal dollar sign into the Kotlin string, so the text sent contains
         * $featureId rather than a template.
         */
        val DOCUMENT: String = "mutation addEarlyAccessUser(${'$'}featureId: String!) { addEarlyAccessUser(id: ${'$'}featureId) }"

        const val OPERATION_NAME: String = "addEarlyAccessUser"

        /** Builds fake [Data] from [resolver], with the values set in [block]. */
        fun execute(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: MutationOperation.() -> Unit = {}): Data {
            // Uses the same selections as rootField() with "Mutation" as the root type name, so
            // the fake data has the shape the adapter reads.
            return buildData(
                MutationSelections,
                block,
                MutationAdapters.AddEarlyAccessUserAdapter,
                app.graphql.operations.AddEarlyAccessUserMutation.INSTANCE.addEarlyAccessUser,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
        }
    }
}
