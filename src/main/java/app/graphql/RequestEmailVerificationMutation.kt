/*
 * Describes a GraphQL mutation with no arguments that requests email verification and returns one
 * nullable string. With no variables, serializeVariables() writes nothing. The class holds no
 * state, so equals() and hashCode() treat all instances as one value.
 * RequestEmailVerificationAdapter.DataAdapter reads the response, while rootField() and
 * buildMutation() share the mutation's selections on the mutation root type.
 */
package app.graphql

import app.graphql.adapters.RequestEmailVerificationAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections

class RequestEmailVerificationMutation : Mutation<RequestEmailVerificationMutation.Data> {

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = RequestEmailVerificationAdapter.DataAdapter.obj()

    /**
     * The root uses MutationSelections.MUTATION_TYPE instead of a query type, so cache reads and
     * writes walk the mutation's selections.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.RequestEmailVerificationMutation.instance.requestEmailVerificationSelections)
            .build()
    }

    /**
     * Left empty because OPERATION_DOCUMENT declares no variables, so withDefaults has nothing to
     * act on.
     */
    override fun serializeVariables(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {}

    /**
     * Any non-null object of exactly this class is equal; the class is final and has no fields, so
     * every instance counts as the same mutation.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other.javaClass == RequestEmailVerificationMutation::class.java
    }

    /**
     * Hashes the KClass, so every instance gets the same value, which keeps hashCode in line with
     * equals().
     */
    override fun hashCode(): Int = RequestEmailVerificationMutation::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * requestEmailVerification is nullable, so a null value in the response is kept as null.
     */
    data class Data(
        val requestEmailVerification: String?
    ) : Mutation.Data {
        override fun toString(): String {
            return "Data(requestEmailVerification=${this.requestEmailVerification})"
        }
    }

    companion object {

        const val OPERATION_ID: String = "73501991c243383a187cc6c34dd2e9e9c5ad08874f8f663f7c0a673498c53b71"

        const val OPERATION_NAME: String = "requestEmailVerification"

        /**
         * The document selects one scalar field with no sub-selection, so Data holds only that
         * value.
         */
        val OPERATION_DOCUMENT: String
            get() = "mutation requestEmailVerification { requestEmailVerification }"

        /**
         * Builds fake Data like the queries' buildQuery, but with MutationSelections.ADAPTER and
         * the "Mutation" typename; the default no-op block leaves the field to the resolver.
         */
        fun buildMutation(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: Function1<in MutationOperation, Unit> = { ignoreBlock(it) }): Data {
            return buildData(
                MutationSelections.ADAPTER,
                block,
                RequestEmailVerificationAdapter.DataAdapter,
                app.graphql.operations.RequestEmailVerificationMutation.instance.requestEmailVerificationSelections,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext
            )
        }

        private fun ignoreBlock(mutationOperation: MutationOperation) {}
    }
}
