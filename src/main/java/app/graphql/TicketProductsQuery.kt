/*
 * Describes a GraphQL query with no variables that fetches the list of ticket products with ticket
 * type, passenger types and texts, a passenger limit and zone details. Apollo calls adapter to
 * parse the response into Data, where each list item keeps its __typename next to the parsed
 * fragment. rootField and the fake-data builder use the same selection set. The class holds no
 * state, so equality is decided by class alone.
 */
package app.graphql

import app.fragments.TicketProductFragment
import app.graphql.adapters.TicketProductsData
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

class TicketProductsQuery : Query<TicketProductsQuery.Data> {

    override fun adapter(): Adapter<Data> = TicketProductsData.TicketProductsAdapter.obj()

    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType).selections(app.graphql.operations.TicketProductsQuery.instance.ticketProductsSelections).build()

    /**
     * The query declares no variables, so nothing is written to the writer.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
    }

    override fun document(): String = queryDocument()

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    /**
     * With no properties, any two instances ask for the same thing, so equality only compares
     * classes; hashCode returns the class hash so equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other::class == TicketProductsQuery::class

    override fun hashCode(): Int = TicketProductsQuery::class.hashCode()

    data class Data(
        val ticketProducts: List<TicketProduct>,
    ) : Query.Data

    /**
     * __typename is requested next to the fragment spread, so it is kept alongside the fragment
     * fields parsed into ticketProductFragment.
     */
    data class TicketProduct(
        val __typename: String,
        val ticketProductFragment: TicketProductFragment
    )

    companion object {

        const val OPERATION_ID = "ada3af530b0234ae0259df7fcc6e0ac0af8e9afd3cda0a292dbe2ce9ab03f2ff"

        const val OPERATION_NAME = "getTicketProducts"

        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = buildData(
            OperationVariables,
            block,
            TicketProductsData.TicketProductsAdapter,
            app.graphql.operations.TicketProductsQuery.instance.ticketProductsSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

        /**
         * The query text is followed by the three fragment definitions it uses:
         * ticketProductFragment spreads textFragment for each of its three text fields and
         * zoneDetailFragment for zoneDetails, so all three definitions have to be sent together in
         * one document.
         */
        fun queryDocument(): String = "query getTicketProducts { ticketProducts { __typename ...ticketProductFragment } }  fragment textFragment on Text { key text pluralText }  fragment zoneDetailFragment on ZoneDetail { numberOfZones }  fragment ticketProductFragment on TicketProduct { ticketType ticketTypeText { __typename ...textFragment } passengerType passengerTypeText { __typename ...textFragment } originalPassengerType originalPassengerTypeText { __typename ...textFragment } maxNumberOfPassengers zoneDetails { __typename ...zoneDetailFragment } }"
    }
}
