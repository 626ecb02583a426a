/*
 * Describes the updatePassword GraphQL mutation, which takes an edit token, a phone number and a
 * new password. Its result is an abstract type that resolves either to a success with a status or
 * to a problem with a problemType. The nested data classes mirror the query's __typename and its
 * two inline fragments. PasswordAdapters.UpdatePasswordFieldAdapter parses the response, and
 * EditPhoneAndPasswordInputAdapter writes the three required variables.
 */
package app.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapters.EditPhoneAndPasswordInputAdapter
import app.graphql.adapters.PasswordAdapters
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.UpdatePasswordProblemType
import app.schema.TypeRegistry

/**
 * All three variables are non-null String! in queryText, so nothing here is Optional.
 */
data class UpdatePasswordMutation(
    val editToken: String,
    val phoneNumber: String,
    val password: String,
) : Mutation<UpdatePasswordMutation.Data> {
    data class Data(val updatePassword: UpdatePassword) : Mutation.Data

    /**
     * status is nullable because the query selects it without a non-null guarantee.
     */
    data class OnUpdatePassword(val status: String?)

    data class OnUpdatePasswordProblem(val problemType: UpdatePasswordProblemType)

    /**
     * Each nullable property matches one inline fragment, and __typename names the concrete type
     * returned. At most one fragment applies to a given response, so callers should branch on
     * which property is non-null.
     */
    data class UpdatePassword(
        val __typename: String,
        val onUpdatePassword: OnUpdatePassword?,
        val onUpdatePasswordProblem: OnUpdatePasswordProblem?,
    )

    companion object {
        const val OPERATION_ID: String =
            "c2d4b644d3e552cb2f142ea1c2b15f673b98e613433164e732e6a9f4d498df72"

        const val OPERATION_NAME: String = "updatePassword"

        /**
         * The field arguments list password before phoneNumber, unlike the variable declarations;
         * GraphQL arguments are named, so the order has no effect.
         */
        val queryText: String
            get() =
                "mutation updatePassword(\$editToken: String!, \$phoneNumber: String!, \$password: String!) { updatePassword(editToken: \$editToken, password: \$password, phoneNumber: \$phoneNumber) { __typename ... on UpdatePassword { status } ... on UpdatePasswordProblem { problemType } } }"

        // Builds a Data instance from values supplied by the fake resolver.
        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (MutationOperation) -> Unit = {},
        ): Data =
            buildData(
                MutationSelections.ADAPTER,
                block,
                PasswordAdapters.UpdatePasswordFieldAdapter,
                app.graphql.operations.UpdatePasswordMutation.INSTANCE.updatePassword,
                "Mutation",
                resolver,
                ExecutionContextHolder.getDefaultContext(),
            )
    }

    override fun document(): String = queryText

    override fun adapter(): Adapter<Data> = PasswordAdapters.UpdatePasswordFieldAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", MutationSelections.MUTATION_TYPE)
            .selections(app.graphql.operations.UpdatePasswordMutation.INSTANCE.updatePassword)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean,
    ) {
        EditPhoneAndPasswordInputAdapter.write(writer, this, customScalarAdapters, withDefaults)
    }

    /**
     * Must match OPERATION_ID; the literal is duplicated rather than referenced.
     */
    override fun id(): String = "c2d4b644d3e552cb2f142ea1c2b15f673b98e613433164e732e6a9f4d498df72"

    override fun name(): String = "updatePassword"
}
