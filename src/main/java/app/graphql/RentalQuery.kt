/*
 * Defines a GraphQL query that fetches one rental by id and maps the JSON reply to Kotlin objects.
 * The query asks for the rental's __typename and spreads two fragments, one for VehicleRentalV3
 * and one for PelbeTecRentalV3. When the query runs, serializeVariables writes rentalId, and the
 * adapter from adapter() reads the reply into Data. Its Rental holds whichever fragment matches
 * the returned type. The companion keeps the name, id and query text, and buildData assembles Data
 * from a resolver without a server.
 */
package app.graphql

import app.graphql.adapters.RentalQueryAdapters
import app.graphql.adapters.RentalIdAdapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import app.fragments.PelbeTecRentalV3Fragment
import app.fragments.VehicleRentalV3Fragment
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import app.schema.TypeRegistry

/**
 * The single constructor value is sent as the $rentalId variable, which the query declares as a
 * non-null String.
 */
data class RentalQuery(
    val rentalId: String
) : Query<RentalQuery.Data> {

    override fun document(): String = queryDocument

    override fun name(): String = "rental"

    /**
     * Returns the same literal as queryId in the companion; they are separate copies, so both must
     * change together.
     */
    override fun id(): String = "7c0f5de26f167c4accfc8b33b74daf1914f0f98a159f799c9f980af711181768"

    /**
     * The selections come from app.graphql.operations.RentalQuery, a different class with the same
     * simple name, which is why the name is fully qualified.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(app.graphql.operations.RentalQuery.instance.rentalSelections)
        .build()

    override fun adapter(): Adapter<Data> = RentalQueryAdapters.RentalFieldAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes this query so the helper can read rentalId; withDefaultValues is forwarded
        // unchanged.
        RentalIdAdapters.writeRentalId(
            writer,
            this,
            customScalarAdapters,
            withDefaultValues
        )
    }

    companion object {
        const val queryId: String = "7c0f5de26f167c4accfc8b33b74daf1914f0f98a159f799c9f980af711181768"

        const val operationName: String = "rental"

        /**
         * ${'$'} puts a literal dollar sign into the Kotlin string, so the text reads $rentalId as
         * GraphQL expects.
         */
        val queryDocument: String
            get() = "query rental(${'$'}rentalId: String!) { rental(id: ${'$'}rentalId) { __typename ...vehicleRentalV3Fragment ...pelbeTecRentalV3Fragment } }  fragment vehicleRentalV3Fragment on VehicleRentalV3 { id vehicleId vehicleCode vehicleType endedAt startedAt overtimeAt reservedAmount supplier status paymentStatus orderRef totalPrice { grossAmount vatAmount vatPercentage discounts { amount description percentage type } } }  fragment pelbeTecRentalV3Fragment on PelbeTecRentalV3 { endedAt id overtimeAt reservedAmount startedAt status startStation { id lockNumber } supplier vehicleType paymentStatus totalPrice { grossAmount vatAmount vatPercentage grossAmountBeforeDiscounts discounts { type percentage amount description } } }"

        // Builds response data from the resolver, e.g. fake data for tests
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data = com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            RentalQueryAdapters.RentalFieldAdapter,
            app.graphql.operations.RentalQuery.instance.rentalSelections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext
        )
    }

    data class Data(
        val rental: Rental,
    ) : Query.Data

    /**
     * Both fragment fields are nullable, and a rental whose __typename matches neither fragment
     * type leaves both null.
     */
    data class Rental(
        val __typename: String,
        val vehicleRentalV3Fragment: VehicleRentalV3Fragment?,
        val pelbeTecRentalV3Fragment: PelbeTecRentalV3Fragment?,
    )
}
