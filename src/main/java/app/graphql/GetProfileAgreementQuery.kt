/*
 * Describes a GraphQL query for the Apollo runtime that takes no variables and fetches a profile
 * agreement through a chain of fragments. The runtime takes the id, text and name from the
 * companion constants, writes no variables, and decodes the reply into Data with
 * ProfileAgreementQueryAdapter. Data's only field holds the typename and an AgreementFragment.
 * rootField and build both use profileAgreementSelections, so the cache view, real replies and
 * fake data share one shape.
 */
package app.graphql

import app.fragments.AgreementFragment
import app.graphql.adapters.ProfileAgreementAdapters
import app.graphql.operations.ProfileAgreementQuery
import app.schema.TypeRegistry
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

class GetProfileAgreementQuery : Query<GetProfileAgreementQuery.Data> {
    override fun id(): String =
        OPERATION_ID

    override fun document(): String =
        Companion.document

    override fun name(): String =
        OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // This query takes no variables.
    }

    override fun adapter(): Adapter<Data> =
        ProfileAgreementAdapters.ProfileAgreementQueryAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            "data",
            OperationVariables.queryType,
        ).selections(ProfileAgreementQuery.instance.profileAgreementSelections).build()

    /**
     * With no fields to compare, every instance equals every other one. hashCode below returns the
     * class hash, so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other is GetProfileAgreementQuery

    override fun hashCode(): Int =
        GetProfileAgreementQuery::class.hashCode()

    data class Data(val getProfileAgreement: GetProfileAgreement) : Query.Data

    /**
     * The document's ...agreementFragment spread is exposed as one AgreementFragment value next to
     * __typename.
     */
    data class GetProfileAgreement(
        val __typename: String,
        val agreementFragment: AgreementFragment,
    )

    companion object {
        const val OPERATION_ID =
            "f1b8ab655713c97693f3e87342dbdccd074999c4ce8a5525016a6d89e8e7a3ff"
        const val OPERATION_NAME =
            "getProfileAgreement"

        /**
         * The text holds the operation plus every fragment it reaches. agreementFragment spreads
         * agreementSummaryFragment, which spreads textFragment for body, link and title, so
         * removing any definition leaves a spread with nothing to resolve to.
         */
        val document: String
            get() = "query getProfileAgreement { getProfileAgreement { __typename ...agreementFragment } }  fragment textFragment on Text { key text pluralText }  fragment agreementSummaryFragment on AgreementSummary { body { __typename ...textFragment } link { __typename ...textFragment } title { __typename ...textFragment } }  fragment agreementFragment on ClientAgreement_v2 { agreementSummary { __typename ...agreementSummaryFragment } id name legalText version needsExplicitConsent privacyStatementUrl minimumAge }"

        /**
         * Unlike the mutation builders, block here receives the QueryOperation as a parameter
         * rather than as a receiver.
         */
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation) -> Unit = {},
        ): Data = buildData(
            OperationVariables,
            block,
            ProfileAgreementAdapters.ProfileAgreementQueryAdapter,
            ProfileAgreementQuery.instance.profileAgreementSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
