/*
 * Describes a GraphQL query with no variables that reads the profile's email verification status,
 * for use with the Apollo runtime. document() returns the query text, and adapter() and
 * rootField() delegate response parsing to ProfileAdapter.ProfileDataAdapter and the
 * ProfileV2Query selections. id() and name() return the companion constants. parseData builds a
 * fake Data through that same adapter and selection set.
 */
package app.graphql

import app.graphql.operations.ProfileV2Query
import app.graphql.adapters.ProfileAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.schema.TypeRegistry

class EmailVerificationStatusQuery : Query<EmailVerificationStatusQuery.Data> {
    /**
     * Both the profile and its status are typed nullable, so callers have to handle a missing
     * value at each of the two levels.
     */
    data class Data(
        val profile_v2: Profile_v2?,
    ) : Query.Data

    data class Profile_v2(
        val emailVerificationStatus: String?,
    )

    override fun document(): String = queryText()

    override fun adapter(): Adapter<Data> = ProfileAdapter.ProfileDataAdapter.obj()

    /**
     * The selections come from ProfileV2Query rather than from queryText(), so they have to
     * describe the same fields for a parsed response to line up with the query.
     */
    override fun rootField() = CompiledField.Builder(name = "data", type = OperationVariables.queryType).selections(ProfileV2Query.instance.selections).build()

    /**
     * The query declares no variables, so nothing is written.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    /**
     * The class holds no state, so equality compares only the runtime class. hashCode also uses
     * the class, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class.java == this::class.java

    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    companion object {
        /**
         * queryText() spells this name out literally rather than interpolating it, so the two have
         * to be kept identical by hand.
         */
        const val OPERATION_NAME = "getEmailVerificationStatus"
        const val OPERATION_ID = "1d2be72a11fe49b7a8bc97e6187eb4ddcd0625f5ee19c3663170297f5264b5ec"

        // language=GraphQL
        fun queryText(): String = "query getEmailVerificationStatus { profile_v2 { emailVerificationStatus } }"

        /**
         * Fields not set in block are filled by the resolver, which defaults to one over
         * TypeRegistry.types. "Query" names the root type of the fake data.
         */
        fun parseData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                ProfileAdapter.ProfileDataAdapter,
                ProfileV2Query.instance.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
