/*
 * Represents the getAgreements GraphQL query, which takes no variables and returns a list of
 * client agreements, each read through agreementFragment. The Apollo runtime takes the query text
 * from document(), the operation identity from id() and name(), and decodes the JSON response into
 * Data through adapter(). rootField() gives the compiled selection tree under the query type. The
 * companion parse builds a Data from a fake resolver instead of from a server response.
 */
package app.graphql

import app.graphql.operations.GetAgreementsQuery
import app.fragments.AgreementFragment
import no.calvadex.lib.api.operations.type.OperationVariables
import app.graphql.adapters.AgreementAdapters.AgreementsResponseAdapter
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
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

class AgreementsQuery : Query<AgreementsQuery.Data> {
    /**
     * One list entry: __typename names the concrete schema type that was returned, and the
     * agreement fields themselves are held in the fragment.
     */
    data class GetAgreements_v2(
        val __typename: String,
        val agreementFragment: AgreementFragment,
    )

    data class Data(val getAgreements_v2: List<GetAgreements_v2>) : Query.Data

    override fun document(): String = documentText()

    override fun adapter(): Adapter<Data> = AgreementsResponseAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(GetAgreementsQuery.INSTANCE.rootSelections)
            .build()

    // The query has no variables to write.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withKeys: Boolean,
    ) {
    }

    /**
     * With no variables, every instance asks for the same data, so any two instances are equal;
     * comparing exact classes keeps subclass instances unequal, and hashCode follows the class so
     * it matches equals.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == AgreementsQuery::class

    override fun hashCode(): Int = AgreementsQuery::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    companion object {
        const val OPERATION_ID = "aec8a1fc049140f8e687b979e4c524183f05f8401d6dda3527842d568661c3c7"

        const val OPERATION_NAME = "getAgreements"

        /**
         * Builds Data with no network call: the block sets chosen values, the resolver fakes every
         * other field in the root selections under the "Query" type, and the result is read
         * through the same adapter that real responses use.
         */
        fun parse(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                AgreementsResponseAdapter,
                GetAgreementsQuery.INSTANCE.rootSelections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )

        /**
         * The document must define every fragment it spreads: agreementFragment spreads
         * agreementSummaryFragment, which spreads textFragment, so all three are appended after
         * the operation.
         */
        fun documentText(): String =
            "query getAgreements { getAgreements_v2 { __typename ...agreementFragment } } " +
                " fragment textFragment on Text { key text pluralText } " +
                " fragment agreementSummaryFragment on AgreementSummary { body { __typename ...textFragment } link { __typename ...textFragment } title { __typename ...textFragment } } " +
                " fragment agreementFragment on ClientAgreement_v2 { agreementSummary { __typename ...agreementSummaryFragment } id name legalText version needsExplicitConsent privacyStatementUrl minimumAge }"
    }
}
