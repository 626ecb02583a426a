/*
 * Defines a GraphQL query with no variables that fetches the purchase flow configuration: a list
 * of notices and a flag for the zone screen. The client sends the text from document() and parses
 * the response into Data with the adapter from PurchaseFlowAdapters. rootField() and buildData use
 * the same selection set from the operations package, so both read the same fields. buildData
 * builds a Data without a server response, taking values from a FakeResolver and an optional
 * block.
 */
package app.graphql

import app.fragments.IconFragment
import app.fragments.MessageFragment
import app.fragments.TextFragment
import app.graphql.adapters.PurchaseFlowAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

class PurchaseFlowConfigurationQuery : Query<PurchaseFlowConfigurationQuery.Data> {
    override fun document(): String = queryDocument()

    override fun adapter(): Adapter<Data> =
        PurchaseFlowAdapters.PurchaseFlowQueryAdapter.obj()

    override fun rootField(): CompiledField =
        CompiledField.Builder(
            "data",
            OperationVariables.queryType,
        ).selections(
            app.graphql.operations.PurchaseFlowConfigurationQuery.instance.selections,
        ).build()

    /**
     * Nothing is written because the query declares no variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * Equality goes by class alone, so any two instances are equal because the query carries no
     * variables; hashCode hashes the class to keep the two consistent.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == this::class

    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
        val purchaseFlowConfiguration: PurchaseFlowConfiguration,
    ) : Query.Data

    companion object {
        /**
         * id() returns this fixed string as the operation's identifier.
         */
        const val OPERATION_ID: String =
            "21d28c51d933483cc76175302bfc03c479e0d21c66f993ae099b4b8cddba6235"

        const val OPERATION_NAME: String = "purchaseFlowConfiguration"

        /**
         * By default the resolver is a DefaultFakeResolver over TypeRegistry.types and the block
         * is empty, so a plain buildData() call fills every field from the resolver.
         */
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            com.apollographql.apollo.api.buildData(
                OperationVariables,
                block,
                PurchaseFlowAdapters.PurchaseFlowQueryAdapter,
                app.graphql.operations.PurchaseFlowConfigurationQuery.instance.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )

        /**
         * Each fragment spread in the operation has a matching definition after it in this same
         * string. Requesting __typename on Icon lets a value resolve as either IconReference or
         * IconSVG.
         */
        fun queryDocument(): String =
            "query purchaseFlowConfiguration { purchaseFlowConfiguration { notices { message { __typename ...messageFragment } title { __typename ...textFragment } description { __typename ...textFragment } url screen illustration { __typename ...IconFragment } } shouldShowZoneListOnZoneScreen } }  fragment textFragment on Text { key text pluralText }  fragment messageFragment on Message { style text { __typename ...textFragment } url }  fragment IconFragment on Icon { __typename ... on IconReference { key } ... on IconSVG { data } }"
    }

    data class PurchaseFlowConfiguration(
        val notices: kotlin.collections.List<Notice>,
        val shouldShowZoneListOnZoneScreen: Boolean,
    )

    /**
     * Only url and illustration may be null; the response must supply every other field.
     */
    data class Notice(
        val message: Message,
        val title: Title,
        val description: Description,
        val url: kotlin.String?,
        val screen: kotlin.String,
        val illustration: Illustration?,
    )

    /**
     * Each wrapper pairs the response __typename with the parsed fragment. Title and Description
     * share a shape but stay separate types, one per field.
     */
    data class Message(
        val __typename: kotlin.String,
        val messageFragment: MessageFragment,
    )

    data class Title(
        val __typename: kotlin.String,
        val textFragment: TextFragment,
    )

    data class Description(
        val __typename: kotlin.String,
        val textFragment: TextFragment,
    )

    data class Illustration(
        val __typename: kotlin.String,
        val iconFragment: IconFragment,
    )
}
