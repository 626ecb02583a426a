/*
 * Defines an Apollo query that fetches the age-restricted agreements for a tag, with a flag that
 * excludes agreements the user has already accepted. The companion holds the operation text, name
 * and id that the instance methods return. Variables are written through TagFilterAdapter, and
 * responses are read by AgeRestrictedAgreementsByTagAdapter into the nested Data classes. The
 * result is a union whose __typename decides which of its two branch fields is filled.
 */
package app.graphql

import app.graphql.operations.AgeRestrictedAgreementsQuery
import app.fragments.AgreementFragment
import app.graphql.adapters.GetAgeRestrictedAgreementsByTagAdapters.AgeRestrictedAgreementsByTagAdapter
import app.graphql.adapters.TagFilterAdapter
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
import java.io.IOException
import no.calvadex.lib.api.operations.type.AgeRestrictedProblemType
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/*
  query getAgeRestrictedAgreementsByTag($tag: String!, $excludeAcceptedAgreements: Boolean!) {
    getAgeRestrictedAgreementsByTag(
      tag: $tag,
      excludeAcceptedAgreements: $excludeAcceptedAgreements
    ) {
      ... on AgeRestrictedAgreements {
        agreements {
          ...agreementFragment
        },
        storedAgeAgreement {
          ...agreementFragment
        },
        hasOptedOutOfStoreAgeAgreement
        userAge
      }
      ... on AgeRestrictedAgreementsProblem {
        problemType
      }
    }
  }
 */

data class GetAgeRestrictedAgreementsByTagQuery(val tag: String, val excludeAcceptedAgreements: Boolean) : Query<GetAgeRestrictedAgreementsByTagQuery.Data> {

    companion object {
        const val QUERY_DOCUMENT_ID = "b8b66a73e229171cc1192a975d8aceb195a3bef28ec72fc6c3c831bf66b3b06d"
        const val OPERATION_NAME = "getAgeRestrictedAgreementsByTag"

        /**
         * agreementFragment uses agreementSummaryFragment, which in turn uses textFragment, so all
         * three fragment definitions must be sent along with the operation.
         */
        fun document(): String = "query getAgeRestrictedAgreementsByTag(\$tag: String!, \$excludeAcceptedAgreements: Boolean!) { getAgeRestrictedAgreementsByTag(tag: \$tag, excludeAcceptedAgreements: \$excludeAcceptedAgreements) { __typename ... on AgeRestrictedAgreements { agreements { __typename ...agreementFragment } storedAgeAgreement { __typename ...agreementFragment } hasOptedOutOfStoreAgeAgreement userAge } ... on AgeRestrictedAgreementsProblem { problemType } } }  fragment textFragment on Text { key text pluralText }  fragment agreementSummaryFragment on AgreementSummary { body { __typename ...textFragment } link { __typename ...textFragment } title { __typename ...textFragment } }  fragment agreementFragment on ClientAgreement_v2 { agreementSummary { __typename ...agreementSummaryFragment } id name legalText version needsExplicitConsent privacyStatementUrl minimumAge }"

        /**
         * Builds a Data value without a server call: the resolver supplies every field that block
         * leaves unset. It uses the same adapter and selections as adapter() and rootField(), so
         * fake data and parsed data have the same shape.
         */
        fun data(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation).() -> Unit =  {}
        ): Data = buildData(
            OperationVariables,
            block,
            AgeRestrictedAgreementsByTagAdapter,
            AgeRestrictedAgreementsQuery.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext
        )
    }

    override fun document(): String = Companion.document()

    /**
     * Passes this to TagFilterAdapter so it writes tag and excludeAcceptedAgreements; both are
     * declared non-null in the document, and any IOException from the writer propagates.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = TagFilterAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

    override fun name(): String = OPERATION_NAME

    /**
     * Name and id are constants, so every instance reports the same values whatever its variables.
     */
    override fun id(): String = QUERY_DOCUMENT_ID

    override fun adapter(): Adapter<Data> = AgeRestrictedAgreementsByTagAdapter.obj()

    /**
     * Roots the selection tree at a field named "data" of the query type, reusing the selections
     * that data() uses.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(AgeRestrictedAgreementsQuery.INSTANCE.selections).build()

    data class Data(val getAgeRestrictedAgreementsByTag: GetAgeRestrictedAgreementsByTag): Query.Data

    /**
     * The two nullable fields mirror the two inline fragments, so callers should check them for
     * null rather than rely on __typename alone.
     */
    data class GetAgeRestrictedAgreementsByTag(val __typename: String, val onAgeRestrictedAgreements: OnAgeRestrictedAgreements?, val onAgeRestrictedAgreementsProblem: OnAgeRestrictedAgreementsProblem?)

    /**
     * storedAgeAgreement is always present in this branch, while userAge may be null.
     */
    data class OnAgeRestrictedAgreements(val agreements: List<Agreement>,val storedAgeAgreement: StoredAgeAgreement, val hasOptedOutOfStoreAgeAgreement: Boolean, val userAge: Int?)

    /**
     * __typename is kept because the document requests it on every agreement selection.
     */
    data class Agreement(val __typename: String, val agreementFragment: AgreementFragment)

    data class StoredAgeAgreement(
        val __typename: String,
        val agreementFragment: AgreementFragment
    )

    /**
     * problemType is nullable, so a problem branch can arrive without a known type.
     */
    data class OnAgeRestrictedAgreementsProblem(val problemType: AgeRestrictedProblemType?)
}
