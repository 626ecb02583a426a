/*
 * Defines a variable-free GraphQL query that fetches the stored age-agreement overview: a list of
 * agreements, the accepted and latest agreement ids, and the user's age. Each agreement carries
 * its __typename and the data selected by agreementFragment. Apollo reads the text from
 * document(), parses responses through the overview adapter, and finds the selections through
 * rootField(). Because the query has no fields, instances are interchangeable, which the custom
 * equals and hashCode encode. buildQuery reuses the same adapter and selections to build fake
 * Data.
 */
package app.graphql

import app.graphql.operations.AgeAgreementOverviewQuery
import app.fragments.AgreementFragment
import app.graphql.adapters.AgeAgreementAdapters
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
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

class GetStoredAgeOverviewQuery : Query<GetStoredAgeOverviewQuery.Data> {
    data class Data(
        val getStoredAgeAgreementOverview: GetStoredAgeAgreementOverview?
    ) : Query.Data

    /**
     * Mirrors the "__typename ...agreementFragment" selection: the type name sits beside the
     * fragment's data rather than being merged into it.
     */
    data class Agreement(
        val __typename: String,
        val agreementFragment: AgreementFragment
    )

    data class GetStoredAgeAgreementOverview(
        val agreements: List<Agreement>,
        val acceptedAgreementId: String?,
        val latestAgreementId: String,
        val userAge: Int?
    )

    override fun document(): String = Companion.queryText()

    override fun adapter(): Adapter<Data> = AgeAgreementAdapters.AgeAgreementOverviewAdapter.obj()

    override fun rootField(): CompiledField = CompiledField
        .Builder("data", OperationVariables.queryType)
        .selections(AgeAgreementOverviewQuery.instance.rootSelections)
        .build()

    // This query has no variables to write.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
    }

    /**
     * With no state to compare, any two instances of exactly this class are equal. hashCode uses
     * the class hash so that equal instances hash alike.
     */
    override fun equals(other: Any?) = (other != null && other::class == this::class)

    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    companion object {
        const val OPERATION_ID: String =
            "65e830b335c5e43ca1af152e1de3d9f2c4c2f2a754b1416c7258f45e6ebcf29e"
        const val OPERATION_NAME: String = "getStoredAgeOverview"

        /**
         * Same construction as the real query: block runs on a QueryOperation and the resolver, by
         * default from TypeRegistry.types, fills every selected field.
         */
        fun buildQuery(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = buildData(
            OperationVariables,
            block,
            AgeAgreementAdapters.AgeAgreementOverviewAdapter,
            AgeAgreementOverviewQuery.instance.rootSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext
        )

        fun queryText(): String =
            "query getStoredAgeOverview { getStoredAgeAgreementOverview { agreements { __typename ...agreementFragment } acceptedAgreementId latestAgreementId userAge } }  fragment textFragment on Text { key text pluralText }  fragment agreementSummaryFragment on AgreementSummary { body { __typename ...textFragment } link { __typename ...textFragment } title { __typename ...textFragment } }  fragment agreementFragment on ClientAgreement_v2 { agreementSummary { __typename ...agreementSummaryFragment } id name legalText version needsExplicitConsent privacyStatementUrl minimumAge }"
    }
}
