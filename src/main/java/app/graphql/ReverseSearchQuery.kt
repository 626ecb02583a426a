/*
 * Defines a GraphQL query that looks up what lies near a latitude and longitude, optionally
 * limited to addresses. The query object returns its id, text and name from companion constants.
 * It writes its own variables through ReverseSearchVariablesAdapter and reads responses into Data
 * through ReverseSearchAdapter. Each result item holds its __typename and one nullable field for
 * each concrete type the query text asks for. The companion's build reuses the same adapter and
 * selections to make fake Data from a resolver.
 */
package app.graphql

import com.apollographql.apollo.api.json.JsonWriter
import fragments.PlaceFragment
import app.fragments.PointOfInterestFragment2
import app.fragments.SearchStopPlaceFragment
import app.graphql.adapters.PlaceSearchAdapters.ReverseSearchAdapter
import app.graphql.adapters.ReverseSearchVariablesAdapter
import app.graphql.operations.ReverseSearchSelections
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * onlyAddresses defaults to Optional.Absent, so the variable is left out of the request;
 * Optional.Present(null) would instead send an explicit null, which the query text allows because
 * the variable is declared as a nullable Boolean.
 */
data class ReverseSearchQuery(
    val latitude: Double,
    val longitude: Double,
    val onlyAddresses: Optional<Boolean?> = Optional.Absent
) : Query<ReverseSearchQuery.Data> {
    override fun id() = operationId

    override fun document() = document

    override fun name() = operationName

    /**
     * The response adapter is wrapped with obj(), so Data is read from a JSON object rather than
     * from a bare value.
     */
    override fun adapter(): Adapter<Data> = ReverseSearchAdapter.obj()

    /**
     * The root field uses the same selections that build passes to buildData, so parsed responses
     * and fake data follow one selection tree.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
        .selections(ReverseSearchSelections.INSTANCE.getReverseSearch())
        .build()

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        // withDefaultValues is passed straight through, so the variables adapter decides how
        // absent values and defaults are written.
        ReverseSearchVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    /**
     * reverseSearch_v3 is a non-null list, so a response with no matches parses to an empty list
     * rather than null.
     */
    data class Data(val reverseSearch_v3: List<ReverseSearch_v3>) : Query.Data

    /**
     * __typename tells which concrete type a result is; the three nullable fields match the
     * PointOfInterest_v2, SearchStopPlace and Place inline fragments in the query text.
     */
    data class ReverseSearch_v3(
        val __typename: String,
        val onPointOfInterest_v2: OnPointOfInterest_v2?,
        val onSearchStopPlace: OnSearchStopPlace?,
        val onPlace: OnPlace?
    )

    data class OnPointOfInterest_v2(
        val __typename: String,
        val pointOfInterestFragment_v2: PointOfInterestFragment2
    )

    data class OnSearchStopPlace(
        val __typename: String,
        val searchStopPlaceFragment: SearchStopPlaceFragment
    )

    data class OnPlace(
        val __typename: String,
        val placeFragment: PlaceFragment
    )

    companion object {
        const val operationId: String =
            "6df8a32d4a99bad901c1ceea43fb193e23982c2eb9a63868d7e85d86ef9da9e8"

        /**
         * A getter, so the query text is returned from this expression on each access; its Float!
         * and Boolean variable types line up with the constructor's Double, Double and nullable
         * Boolean.
         */
        val document: String
            get() = "query reverseSearch(\$latitude: Float!, \$longitude: Float!, \$onlyAddresses: Boolean) { reverseSearch_v3(latitude: \$latitude, longitude: \$longitude, onlyAddresses: \$onlyAddresses) { __typename ... on PointOfInterest_v2 { __typename ...pointOfInterestFragment_v2 } ... on SearchStopPlace { __typename ...searchStopPlaceFragment } ... on Place { __typename ...placeFragment } } }  fragment pointOfInterestFragment_v2 on PointOfInterest_v2 { distance geoId description distance id location { longitude latitude } name }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment locationFragment on Location { longitude latitude }  fragment colorFragment on Color { dark default }  fragment searchStopPlaceFragment on SearchStopPlace { distance description zone_v2 { __typename ...ZoneFragmentV2 } id location { __typename ...locationFragment } name transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } }  fragment placeFragment on Place { distance geoId description distance id location { __typename ...locationFragment } name placeType { type } }"

        /**
         * Returned by name() and matches the operation name written in the query text.
         */
        const val operationName: String = "reverseSearch"

        // Builds fake response data from the resolver, customised by the block.
        fun build(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {}
        ): Data =
            buildData(
                OperationVariables,
                block,
                ReverseSearchAdapter,
                ReverseSearchSelections.INSTANCE.getReverseSearch(),
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext
            )
    }
}
