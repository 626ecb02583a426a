/*
 * Describes a GraphQL mutation with no arguments whose result is the single non-null string field
 * initAuthCyrazo, in the form Apollo Kotlin expects of an operation. With no variables, instances
 * hold no state, so equality and hashing depend only on the class. Replies are parsed by
 * AuthCyrazoAdapters.InitAuthCyrazoDataAdapter, and rootField and buildOperation both take their
 * selections from the operations-package InitAuthCyrazoMutation, named by full path because it
 * shares this class's simple name.
 */
package app.graphql

import app.graphql.adapters.AuthCyrazoAdapters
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
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

class InitAuthCyrazoMutation : Mutation<InitAuthCyrazoMutation.Data> {
    override fun name(): String = operationName

    override fun id(): String = operationId

    override fun document(): String = document

    override fun adapter(): Adapter<Data> = AuthCyrazoAdapters.InitAuthCyrazoDataAdapter.obj()

    /**
     * Wraps the shared selections under a synthetic "data" field typed with the mutation root type
     * from MutationSelections.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        MutationSelections.MUTATION_TYPE
    ).selections(
        app.graphql.operations.InitAuthCyrazoMutation.INSTANCE.rootFields
    ).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        // This mutation takes no variables.
    }

    /**
     * initAuthCyrazo is a non-null String, so Data always holds a value.
     */
    data class Data(
        val initAuthCyrazo: String
    ) : Mutation.Data

    /**
     * Any two instances are equal because the class has no fields; a null argument gives false,
     * and an instance of a subclass is not equal since javaClass must match exactly.
     */
    override fun equals(other: Any?): Boolean = other?.javaClass == InitAuthCyrazoMutation::class.java

    /**
     * Returns one constant per class, which keeps hashCode consistent with equals when every
     * instance is equal.
     */
    override fun hashCode(): Int = InitAuthCyrazoMutation::class.hashCode()

    companion object {
        const val operationName: String = "initAuthCyrazo"

        const val operationId: String =
            "36912376bbc28fee7a2c700e0f7c7927e0b72cfdfbd97cfb586bdd53c179124f"

        // The document selects only the scalar field, so the reply needs no nested types beyond
        // Data.
        val document: String
            get() = "mutation initAuthCyrazo { initAuthCyrazo }"

        /**
         * Builds a [Data] instance from [block], resolving the fields it leaves unset through [resolver].
         */
        fun buildOperation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data = buildData(
            MutationSelections,
            block,
            AuthCyrazoAdapters.InitAuthCyrazoDataAdapter,
            app.graphql.operations.InitAuthCyrazoMutation.INSTANCE.rootFields,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
