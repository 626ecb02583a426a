/*
 * Describes a GraphQL query with no variables that asks for the list of demand responsive
 * transport service areas, each read through the ServiceArea fragment. Because the query holds no
 * state, serializeVariables writes nothing and equality depends only on the class. adapter()
 * parses the response into Data. buildRequest builds the same Data shape from a FakeResolver, for
 * use without a server.
 */
package app.graphql

import app.graphql.operations.ServiceAreasQuery
import app.graphql.adapters.DemandResponsiveAdapter
import no.calvadex.lib.api.operations.type.OperationVariables
import app.schema.TypeRegistry
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.QueryOperation

class GetDemandResponsiveTransportServiceAreasQuery() : Query<GetDemandResponsiveTransportServiceAreasQuery.Data> {
    override fun document(): String = document

    override fun adapter(): com.apollographql.apollo.api.Adapter<Data> = DemandResponsiveAdapter.DemandResponsiveDataAdapter.obj()

    override fun rootField(): com.apollographql.apollo.api.CompiledField = com.apollographql.apollo.api.CompiledField.Builder("data", OperationVariables.queryType)
        .selections(ServiceAreasQuery.INSTANCE.selections)
        .build()

    /**
     * Left empty because the document declares no variables.
     */
    override fun serializeVariables(
        writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        withValuesWrapper: Boolean
    ) {
    }

    /**
     * Any two instances of exactly this class are equal, since there are no fields to compare. An
     * instance of a different class, a subclass included, is not equal because the runtime classes
     * must match.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        return other::class.java == this::class.java
    }

    /**
     * Keyed on the class so it agrees with equals: every instance gives the same hash.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun id(): String = OPERATION_ID

    override fun name(): String = "getDemandResponsiveTransportServiceAreas"

    /**
     * One list element per area, each pairing __typename with the parsed fragment.
     */
    data class Data(val demandResponsiveTransportServiceAreas: List<DemandResponsiveTransportServiceArea>) : com.apollographql.apollo.api.Query.Data

    data class DemandResponsiveTransportServiceArea(val __typename: String, val demandResponsiveTransportServiceArea: app.fragments.ServiceArea)
    companion object {
        /**
         * Unlike the mutation, this passes OperationVariables as the root adapter and uses "Query"
         * as the root typename.
         */
        fun buildRequest(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {}
        ): Data = buildData(
            OperationVariables,
            block,
            DemandResponsiveAdapter.DemandResponsiveDataAdapter,
            ServiceAreasQuery.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext
        )

        /**
         * The fragment selects id, area, name and from/to opening hours for weekdays and the
         * weekend.
         */
        val document: String
            get() = "query getDemandResponsiveTransportServiceAreas { demandResponsiveTransportServiceAreas { __typename ...demandResponsiveTransportServiceArea } }  fragment demandResponsiveTransportServiceArea on DemandResponsiveTransport_ServiceArea { id area name openingHours { weekdays { from to } weekend { from to } } }"

        const val OPERATION_ID = "ba45bac633002838b333a9e62447ead4477089e1d12f2a962b3153be482482c6"
        const val OPERATION_NAME = "getDemandResponsiveTransportServiceAreas"
    }
}
