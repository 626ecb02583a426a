package app.graphql

import app.graphql.adapters.AgreementsResponseAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.AgreementFragment
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.graphql.operations.OutstandingAgreementsQuery
import app.schema.TypeRegistry

/**
 * This is a plain class with no properties because the query takes no variables. equals and
 * hashCode below make all instances interchangeable.
 */
class GetOutstandingAgreementsQuery : Query<GetOutstandingAgreementsQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "6568c958652ebd9c4dfbb70144a63f122958b3b003397f5d6cf5f9401fec0443"

        const val OPERATION_NAME: String = "getOutstandingAgreements"

        private fun noOpBlock(queryOperation: QueryOperation) {
        }

        /**
         * Every fragment spread must be defined in the same document. agreementFragment uses
         * agreementSummaryFragment, which uses textFragment, so all three follow the operation.
         * __typename sits beside each spread.
         */
        fun document(): String =
            "query getOutstandingAgreements { getOutstandingAgreements_v2 { __typename ...agreementFragment } }  fragment textFragment on Text { key text pluralText }  fragment agreementSummaryFragment on AgreementSummary { body { __typename ...textFragment } link { __typename ...textFragment } title { __typename ...textFragment } }  fragment agreementFragment on ClientAgreement_v2 { agreementSummary { __typename ...agreementSummaryFragment } id name legalText version needsExplicitConsent privacyStatementUrl minimumAge }"

        fun execute(
            resolver: FakeResolver = DefaultFakeResolver(
                TypeRegistry.types
            ),
            block: QueryOperation.() -> Unit = { noOpBlock(this) }
        ): Data =
            buildData(
                OperationVariables,
                block,
                AgreementsResponseAdapters.OutstandingAgreementsAdapter,
                OutstandingAgreementsQuery.getRootSelections(),
                "Query",
                resolver,
                ExecutionContextHolder.getDefaultContext()
            )
    }

    /**
     * __typename is kept next to the fragment data so the concrete type of each entry stays known.
     */
    data class GetOutstandingAgreements_v2(
        val __typename: String,
        val agreementFragment: AgreementFragment
    )

    /**
     * The list may be empty when nothing is outstanding.
     */
    data class Data(
        val getOutstandingAgreements_v2: List<GetOutstandingAgreements_v2>
    ) : Query.Data

    override fun document(): String =
        Companion.document()

    override fun adapter(): Adapter<Data> =
        AgreementsResponseAdapters.OutstandingAgreementsAdapter.obj()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType)
            .selections(OutstandingAgreementsQuery.getRootSelections())
            .build()

    /**
     * The operation has no variables to serialize.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
    }

    /**
     * Hashing the class gives every instance the same hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return GetOutstandingAgreementsQuery::class.hashCode()
    }

    /**
     * Any two instances are equal because there are no fields to compare. null never matches.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == this::class
    }
}
