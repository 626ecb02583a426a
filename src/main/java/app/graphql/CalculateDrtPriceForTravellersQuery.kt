/*
 * Describes one GraphQL query, for the Apollo client, that asks the server to price a
 * demand-responsive transport offer for a list of travellers. An instance carries the travellers.
 * Apollo sends document() along with the variables written by serializeVariables, then parses the
 * reply through adapter() into Data. rootField() exposes the selection set from
 * CalculatePriceQuery, and the companion's build() uses that same set to produce fake Data for
 * tests.
 */
package app.graphql

import app.graphql.adapters.CalculatePriceAdapter
import app.graphql.adapters.TravellersAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.DemandResponsiveTransport_TravellerInput
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import app.graphql.operations.CalculatePriceQuery
import app.schema.TypeRegistry

/**
 * The traveller list is the only variable, so two queries built from equal lists compare equal as
 * data classes.
 */
data class CalculateDrtPriceForTravellersQuery(val travellers: List<DemandResponsiveTransport_TravellerInput>) : Query<CalculateDrtPriceForTravellersQuery.Data> {
    /**
     * Mirrors the response shape: one non-null field named exactly like the server field, holding
     * the priced result.
     */
    data class Data(val calculatePriceForDemandResponsiveTransportOffer: CalculatePriceForDemandResponsiveTransportOffer) : Query.Data

    data class CalculatePriceForDemandResponsiveTransportOffer(val amount: Double)

    override fun document(): String = document

    /**
     * obj() wraps the data adapter so that it also reads the JSON object that encloses the
     * response data.
     */
    override fun adapter(): Adapter<Data> = CalculatePriceAdapter.CalculatePriceDataAdapter.obj()

    override fun rootField(): CompiledField {
        with(CompiledField.Builder("data", OperationVariables.queryType)) {
            // These selections come from CalculatePriceQuery and describe the same fields as the
            // document string, amount under calculatePriceForDemandResponsiveTransportOffer.
            selections(CalculatePriceQuery.INSTANCE.selections)
            return build()
        }
    }

    /**
     * TravellersAdapter receives this whole query so it can read the travellers list and write it
     * as the variable.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) = TravellersAdapter.writeTravellers(writer, this, customScalarAdapters, withDefaultValues)

    /**
     * Holds the same literal as OPERATION_ID, but as a separate copy, so a change to one has to be
     * repeated in the other.
     */
    override fun id(): String = "88f2632ba52e0935b478bba0a11351c7dba2c1982d3c769c7ac012d16f6118c1"

    override fun name(): String = "calculateDrtPriceForTravellers"

    companion object {
        const val OPERATION_ID = "88f2632ba52e0935b478bba0a11351c7dba2c1982d3c769c7ac012d16f6118c1"

        const val OPERATION_NAME = "calculateDrtPriceForTravellers"

        /**
         * The dollar signs are escaped so the text keeps the GraphQL variable $travellers instead
         * of a Kotlin template. The getter rebuilds the string on every read.
         */
        val document: String
            get() =
                "query calculateDrtPriceForTravellers(" +
                    "\$travellers: [DemandResponsiveTransport_TravellerInput!]!) { " +
                    "calculatePriceForDemandResponsiveTransportOffer(travellers: " +
                    "\$travellers) { amount } }"

        /**
         * Builds test Data without a server. block sets chosen fields on a QueryOperation, and the
         * resolver fills every other field, by default from the types in TypeRegistry.
         */
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = buildData(
            OperationVariables,
            block,
            CalculatePriceAdapter.CalculatePriceDataAdapter,
            CalculatePriceQuery.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }
}
