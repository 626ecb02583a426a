/*
 * Describes a GraphQL query that fetches accessibility sections for one quay, narrowed by a list
 * of filter strings, and maps them into Data. QuayFilterAdapter writes the two constructor values
 * as $quayId and $filter, and QuayAccessibilityV2Adapter reads the response. rootField() and
 * buildQuery() share the same selection set. Each returned item keeps its __typename next to an
 * AccessibilitySection fragment, which nests platform assessments and then their additional info
 * through two more fragments in the document.
 */
package app.graphql

import app.fragments.AccessibilitySection as AccessibilitySectionFragment
import app.graphql.adapters.QuayAccessibilityAdapters.QuayAccessibilityV2Adapter
import app.graphql.adapters.QuayFilterAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * Being a data class, queries with the same quayId and an equal filter list compare equal; List
 * equality is ordered, so ["a","b"] and ["b","a"] make different queries.
 */
data class QuayAccessibilityQuery(
    val quayId: String,
    val filter: List<String>
) : Query<QuayAccessibilityQuery.Data> {

    /**
     * OPERATION_ID is stored apart from OPERATION_DOCUMENT, so changing the document text does not
     * change what id() returns.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: com.apollographql.apollo.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
        QuayFilterAdapter.write(writer, this, customScalarAdapters, withDefaults)
    }

    override fun adapter(): Adapter<Data> = QuayAccessibilityV2Adapter.obj()

    /**
     * The root is named "data" on the query type and carries the quayAccessibility_v2 selections,
     * which Apollo walks when it reads or writes its normalized cache.
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.QuayAccessibilityQuery.instance.quayAccessibilitySelections)
            .build()
    }

    override fun toString(): String {
        return "GetQuayAccessibilityV2Query(quayId=${this.quayId}, filter=${this.filter})"
    }

    companion object {
        const val OPERATION_ID: String = "a993d226c0f2dc746edd34ddbd275584ca30e0a1cc1a49f88c0750bf58cb72e5"
        const val OPERATION_NAME: String = "getQuayAccessibilityV2"
        /**
         * All three fragments follow the operation in one string, and each spread is preceded by
         * __typename. $filter is [String!]!, so neither the list nor its entries may be null,
         * which matches List<String>.
         */
        val OPERATION_DOCUMENT: String
            get() = "query getQuayAccessibilityV2(\$quayId: String!, \$filter: [String!]!) { " + "quayAccessibility_v2(quayId: \$quayId, filter: \$filter) { __typename ...accessibilitySectionFragment } " + "} " + " fragment accessibilityAdditionalInfoFragment on AdditionalInfo { accessibilityDetails notice } " + " fragment accessibilityPlatformAssessmentFragment on PlatformAssessment { id title description additionalInfo { __typename ...accessibilityAdditionalInfoFragment } } " + " fragment accessibilitySectionFragment on AccessibilitySection { id title platformAssessments { __typename ...accessibilityPlatformAssessmentFragment } dataCollectedDate }"

        /**
         * Uses the same adapter and selections as adapter() and rootField(), so fake Data has the
         * shape of a real response; the default no-op block leaves every field to the resolver.
         */
        fun buildQuery(resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types), block: Function1<in QueryOperation, Unit> = { ignoreBlock(it) }): Data {
            return buildData(
                OperationVariables,
                block,
                QuayAccessibilityV2Adapter,
                app.graphql.operations.QuayAccessibilityQuery.instance.quayAccessibilitySelections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext
            )
        }

        private fun ignoreBlock(queryOperation: QueryOperation) {}
    }

    /**
     * Keeps the response's __typename beside the fragment data parsed from the same JSON object,
     * instead of copying the section fields into this class.
     */
    data class QuayAccessibilityItem(
        val __typename: String,
        val accessibilitySectionFragment: AccessibilitySectionFragment
    ) {
        override fun toString(): String {
            return "QuayAccessibility_v2(__typename=${this.__typename}, accessibilitySectionFragment=${this.accessibilitySectionFragment})"
        }
    }

    /**
     * The list is nullable, so a null quayAccessibility_v2 in the response is kept as null, apart
     * from an empty list of sections.
     */
    data class Data(
        val quayAccessibility_v2: List<QuayAccessibilityItem>?
    ) : Query.Data {
        override fun toString(): String {
            return "Data(quayAccessibility_v2=${this.quayAccessibility_v2})"
        }
    }
}
