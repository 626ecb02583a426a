/*
 * Describes a GraphQL mutation that updates a user's first and/or last name and returns the
 * updated profile through a shared fragment. Each name is optional, so a caller can send one, both
 * or neither, and NameFieldsWriter turns them into variables during serializeVariables.
 * UpdateProfileNameAdapter parses the response into Data, whose nested object carries the typename
 * and a ProfileFragment. build() uses the same adapter and selections to make fake Data for tests.
 */
package app.graphql

import app.graphql.adapters.NameFieldsWriter
import app.graphql.adapters.UpdateProfileNameAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.ProfileFragment
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import app.graphql.operations.UpdateProfileNameMutation
import app.schema.TypeRegistry

/**
 * Both names default to Optional.Absent, so passing only firstName leaves lastName unset rather
 * than set to null. How an absent value is written is up to NameFieldsWriter.
 */
data class UpdateUserNamesMutation(
    val firstName: Optional<String> = Optional.Absent,
    val lastName: Optional<String> = Optional.Absent,
) : Mutation<UpdateUserNamesMutation.Data> {
    /**
     * Returns the companion's computed document, which includes the profileFragment definition as
     * well as the operation.
     */
    override fun document(): String = document

    override fun adapter(): Adapter<Data> = UpdateProfileNameAdapters.UpdateProfileNameAdapter.obj()

    override fun rootField(): CompiledField {
        with(CompiledField.Builder("data", MutationSelections.MUTATION_TYPE)) {
            selections(UpdateProfileNameMutation.INSTANCE.selections)
            return build()
        }
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // NameFieldsWriter receives this whole mutation so it can read both Optional names and
        // decide which variables to write.
        NameFieldsWriter.writeNameFields(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * name() and id() return the companion constants, so they cannot drift apart from them.
     */
    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    /**
     * The result field is nullable, so callers must handle a missing profile, and any read of it
     * raises the deprecation warning declared here.
     */
    data class Data(
        @Deprecated(message = "Use update_profile_v2 instead")
        val updateProfileName_v2: UpdateProfileName_v2?,
    ) : Mutation.Data

    /**
     * __typename is kept because the document requests it next to the fragment spread. The
     * fragment's fields are carried in profileFragment.
     */
    data class UpdateProfileName_v2(
        val __typename: String,
        val profileFragment: ProfileFragment,
    )

    companion object {
        const val OPERATION_ID = "d3f8b204bd31374a1fc44842fbc1af6f0707b12d6c226d03bc07408214a511d3"
        const val OPERATION_NAME = "updateUserNames"

        /**
         * Both variables are declared without !, so either may be null. The fragment definition is
         * appended after the operation because the spread ...profileFragment is only valid when
         * the same document defines it. Its field list is the set of fields ProfileFragment holds.
         */
        val document: String
            get() =
                "mutation updateUserNames(" +
                    "\$firstName: String, " +
                    "\$lastName: String" +
                    ") { " +
                    "updateProfileName_v2(firstName: " +
                    "\$firstName, " +
                    "lastName: \$lastName) { __typename ...profileFragment } }  " +
                    "fragment profileFragment on Profile_v2 { " +
                    "id " +
                    "firstName " +
                    "lastName " +
                    "phone " +
                    "email " +
                    "emailVerificationStatus " +
                    "mfa " +
                    "needsToAcceptTerms " +
                    "trackingId " +
                    "userGroups " +
                    "}"

        /**
         * Returns fake Data for tests. block sets fields on a MutationOperation, and the resolver,
         * backed by TypeRegistry by default, supplies the rest, including the profile fragment
         * fields.
         */
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: MutationOperation.() -> Unit = {},
        ): Data {
            return buildData(
                MutationSelections.ADAPTER,
                block,
                UpdateProfileNameAdapters.UpdateProfileNameAdapter,
                UpdateProfileNameMutation.INSTANCE.selections,
                "Mutation",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
        }
    }
}
