/*
 * Builds the GraphQL query that fetches mobility zones for one vendor and rental product type,
 * with an optional location. The query's variables are written to JSON by
 * VendorLocationInputAdapter, and the response is read into Data by MobilityZonesFieldAdapter. The
 * same adapter and the generated selection set also back rootField() and parse(), so all three
 * must agree with the document string. parse() builds a Data from a FakeResolver rather than from
 * a server response.
 */
package app.graphql

import app.graphql.adapters.MobilityZoneAdapters
import app.graphql.adapters.VendorLocationInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.MobilityZoneConstraint
import no.calvadex.lib.api.operations.type.MobilityZoneParkingMode
import no.calvadex.lib.api.operations.type.MobilityZoneType
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

/**
 * Query for getting mobility zones for a given vendor, location and rental product type.
 */
data class MobilityZonesQuery(
    val vendor: Vendor2,
    val location: Optional<LocationInput> = Optional.Absent,
    val rentalProductType: RentalProductType2,
) : Query<MobilityZonesQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = getDocument()

    override fun name(): String = OPERATION_NAME

    /**
     * obj() wraps the field adapter so that it reads and writes a JSON object, which turns the
     * response's data object into Data.
     */
    override fun adapter(): Adapter<Data> = MobilityZoneAdapters.MobilityZonesFieldAdapter.obj()

    /**
     * The root field is named "data" and typed as the schema's query type, and its selections come
     * from the generated operation object. These selections must list the same fields as
     * getDocument(), or cache and normalization work will not match the response.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(app.graphql.operations.MobilityZonesQuery.INSTANCE.selections)
        .build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes this query to the adapter, which writes vendor, location and rentalProductType as
        // the variables object.
        VendorLocationInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    data class Data(
        val mobilityZones_v3: List<MobilityZones_v3>,
    ) : Query.Data

    /**
     * One zone in the response; parkingMode is the only nullable field, and geometry arrives as a
     * plain string.
     */
    data class MobilityZones_v3(
        val constraints: List<MobilityZoneConstraint>,
        val geometry: String,
        val id: String,
        val parkingMode: MobilityZoneParkingMode?,
        val type: MobilityZoneType,
        val vendor: Vendor2,
    )

    companion object QueryCompanion {
        const val OPERATION_ID: String = "90ee097013532f1c0a5a9ec51a16bbbce7ef30465e30caaa61996b71731e19de"

        const val OPERATION_NAME: String = "mobilityZones"

        /**
         * Produces Data without a network call: the resolver supplies values for every selected
         * field, and block can adjust the QueryOperation before the data is built. "Query" names
         * the root type the selections start from.
         */
        fun parse(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation) -> Unit = {},
        ): Data = buildData(
            OperationVariables,
            block,
            MobilityZoneAdapters.MobilityZonesFieldAdapter,
            app.graphql.operations.MobilityZonesQuery.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )

        /**
         * $vendor and $rentalProductType are non-null in the document, while $location may be
         * null, which matches its Optional.Absent default in the constructor.
         */
        fun getDocument(): String = "query mobilityZones(\$vendor: Vendor_v2!, \$location: LocationInput, \$rentalProductType: RentalProductType!) { mobilityZones_v3(vendor: \$vendor, location: \$location, rentalProductType: \$rentalProductType) { constraints geometry id parkingMode type vendor } }"
    }
}
