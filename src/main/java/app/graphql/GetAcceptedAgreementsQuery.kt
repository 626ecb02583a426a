/*
 * Defines a GraphQL query that takes no variables and returns a list of accepted agreements, each
 * read through a shared agreement fragment. The document string carries the query plus three
 * fragments, which nest so that the agreement fragment uses the summary fragment and the summary
 * fragment uses the text fragment. Because the query has no state, serializeVariables writes
 * nothing and equality depends only on the class. buildOperation builds a Data from a block,
 * filling unset values from a resolver for use without a server.
 */
package app.graphql

import app.graphql.operations.AcceptedAgreementsQuery
import app.fragments.AgreementFragment
import app.graphql.adapters.AcceptedAgreementsAdapter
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

/**
 * A plain class with no properties, so equality is defined by hand further down.
 */
class GetAcceptedAgreementsQuery : Query<GetAcceptedAgreementsQuery.Data> {
    public companion object {
        public const val OPERATION_ID: String = "f39cc12ed87598f7c921cac11ea83fc31bd9ffcf526e9ce49c184037df34b83b"

        public const val OPERATION_NAME: String = "getAcceptedAgreements"

        /**
         * Every fragment the query spreads must travel in the same text, so all three are appended
         * after the operation, and textFragment is reused for the body, link and title.
         */
        public fun document(): String = "query getAcceptedAgreements { getAcceptedAgreements_v2 { __typename ...agreementFragment } }  fragment textFragment on Text { key text pluralText }  fragment agreementSummaryFragment on AgreementSummary { body { __typename ...textFragment } link { __typename ...textFragment } title { __typename ...textFragment } }  fragment agreementFragment on ClientAgreement_v2 { agreementSummary { __typename ...agreementSummaryFragment } id name legalText version needsExplicitConsent privacyStatementUrl minimumAge }"

        /**
         * Builds a [Data] from [block], filling values that are not set with [resolver].
         */
        public fun buildOperation(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                AcceptedAgreementsAdapter.AcceptedAgreementsDataAdapter,
                AcceptedAgreementsQuery.INSTANCE.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }

    override public fun document(): String = Companion.document()

    override public fun adapter(): Adapter<Data> =
        AcceptedAgreementsAdapter.AcceptedAgreementsDataAdapter.obj()

    /**
     * Uses the same selections as buildOperation, so parsed data and built data take one shape.
     */
    override public fun rootField(): CompiledField =
        CompiledField.Builder("data", OperationVariables.queryType).selections(AcceptedAgreementsQuery.INSTANCE.selections).build()

    /**
     * There are no variables, so the writer is left untouched and withDefaultValues has no effect.
     */
    override public fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ): Unit = Unit

    /**
     * Any two instances are equal because there is no state, while an object of a different class,
     * including a subclass, is not.
     */
    override public fun equals(other: Any?): Boolean = other != null && other::class == this::class

    /**
     * Hashing the class keeps every equal instance on the same hash, as equals requires.
     */
    override public fun hashCode(): Int = this::class.hashCode()

    override public fun id(): String = OPERATION_ID

    override public fun name(): String = OPERATION_NAME

    /**
     * The list is non-null, so a caller must handle an empty list rather than a missing one.
     */
    public data class Data(
        public val getAcceptedAgreements_v2: List<GetAcceptedAgreements_v2>,
    ) : Query.Data

    /**
     * __typename is kept beside the fragment data because the query requests it before spreading
     * agreementFragment.
     */
    public data class GetAcceptedAgreements_v2(
        public val __typename: String,
        public val agreementFragment: AgreementFragment,
    )

}
