/*
 * Defines a GraphQL query that fetches, for one rental id, a parking picture URL together with its
 * expiry time. The query object supplies its id, name and text, writes rentalId as its variable
 * through RentalReferenceAdapter, and reads the response through ParkingPictureFieldAdapter into
 * Data. rootField and buildData take their selections from the same operations object, so both
 * match what the adapter reads. buildData fills Data from a fake resolver instead of a server
 * response.
 */
package app.graphql

import app.graphql.adapters.ParkingPictureAdapters
import app.graphql.adapters.RentalReferenceAdapter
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
import java.time.OffsetDateTime
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

data class ParkingPictureUrlQuery(val rentalId: String) :
    Query<ParkingPictureUrlQuery.Data> {

    override fun id(): String = OPERATION_ID
    override fun name(): String = OPERATION_NAME

    override fun document(): String = document

    /**
     * obj() wraps the field adapter so that it reads and writes the JSON object found under data.
     */
    override fun adapter(): Adapter<Data> =
        ParkingPictureAdapters.ParkingPictureFieldAdapter.obj()

    /**
     * The root field is named data and typed as the query type. Its selections come from the fully
     * qualified operations class that shares this class's simple name.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", OperationVariables.queryType)
            .selections(app.graphql.operations.ParkingPictureUrlQuery.INSTANCE.selections)
            .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The whole query object goes to the writer, which takes rentalId from it.
        RentalReferenceAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(val parkingPictureUrl: ParkingPictureUrl) : Query.Data

    /**
     * expires is an OffsetDateTime, so the adapter must turn the server's value into that type.
     */
    data class ParkingPictureUrl(val expires: OffsetDateTime, val url: String)

    companion object {
        const val OPERATION_ID: String =
            "b4509a21d20e2524cac389db79e4050c3d06ad3ff4ba9f9eb1deecccad27bffe"
        const val OPERATION_NAME: String = "parkingPictureUrl"

        /**
         * The text is rebuilt on each read. ${'$'} puts a literal dollar sign into the raw string,
         * so the server receives $rentalId as a GraphQL variable, and trimMargin removes
         * everything up to and including the | margin.
         */
        val document: String
            get() =
                """
                |query parkingPictureUrl(${'$'}rentalId: String!) { parkingPictureUrl(rentalId: ${'$'}rentalId) { expires url } }
                """
                    .trimMargin()

        // Builds response data from a fake resolver.
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                ParkingPictureAdapters.ParkingPictureFieldAdapter,
                app.graphql.operations.ParkingPictureUrlQuery.INSTANCE.selections,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }
}
