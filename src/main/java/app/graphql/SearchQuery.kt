/*
 * Describes a GraphQL search query and turns its response into typed Kotlin objects. Apollo calls
 * id(), document() and name() to identify the operation, and serializeVariables to write the
 * constructor arguments as request variables. It reads the reply through the adapter from
 * adapter() into Data, which holds a list of Search_v3 results. Each result carries one wrapper
 * per concrete type selected in the query text. rootField and buildData share the same selection
 * definitions, so test data built by buildData has the same shape as a parsed response.
 */
package app.graphql

import app.fragments.PointOfInterestFragment2
import fragments.PlaceFragment
import app.fragments.SearchStopPlaceFragment
import app.graphql.adapters.SearchResponseAdapters
import app.graphql.adapters.StopSearchVariablesAdapter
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
import com.apollographql.apollo.api.json.JsonWriter
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation

/**
 * Optional.Absent leaves a variable out of the request, while Optional.Present(null) sends an
 * explicit null. query and splitOnFareZones are plain values because the query text declares them
 * as String! and Boolean!.
 */
data class SearchQuery(
    val latitude: Optional<Double?> = Optional.Absent,
    val longitude: Optional<Double?> = Optional.Absent,
    val query: String,
    val filterStopPlaceOnly: Optional<Boolean?> = Optional.Absent,
    val splitOnFareZones: Boolean
) : Query<SearchQuery.Data> {
    override fun id(): String = OPERATION_ID
    override fun document(): String = document
    override fun name(): String = OPERATION_NAME
    /**
     * Writing is delegated to StopSearchVariablesAdapter, which gets this instance. Its output
     * therefore has to stay in step with the variable list in the query text.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaults: Boolean
    ) = StopSearchVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaults)

    /**
     * obj() wraps the search adapter so that it reads the response object as a whole.
     */
    override fun adapter(): Adapter<Data> =
        SearchResponseAdapters.SearchV3Adapter.obj()

    /**
     * Builds the compiled root field from the same definitions that buildData uses.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data", OperationVariables.queryType
    ).selections(app.graphql.operations.SearchQuery.INSTANCE.definitions).build()

    data class Data(
        val search_v3: List<Search_v3>
    ) : Query.Data

    /**
     * The query selects one inline fragment each for Place, PointOfInterest_v2 and
     * SearchStopPlace. Which nullable field is filled depends on the result's __typename.
     */
    data class Search_v3(
        val __typename: String,
        val onPlace: OnPlace?,
        val onPointOfInterest_v2: OnPointOfInterest_v2?,
        val onSearchStopPlace: OnSearchStopPlace?
    )

    data class OnPlace(
        val __typename: String,
        val placeFragment: PlaceFragment
    )

    data class OnSearchStopPlace(
        val __typename: String,
        val searchStopPlaceFragment: SearchStopPlaceFragment
    )

    data class OnPointOfInterest_v2(
        val __typename: String,
        val pointOfInterestFragment_v2: PointOfInterestFragment2
    )

    companion object {
        const val OPERATION_ID = "373f91e60c546a558944c871e3042721622265abb414d7e25c7990dad0333640"
        const val OPERATION_NAME = "search"
        /**
         * The escaped dollar signs stop Kotlin string templates, so $latitude and the other names
         * reach the server as GraphQL variables.
         */
        val document: String
            get() = "query search(\$latitude: Float, \$longitude: Float, \$query: String!, \$filterStopPlaceOnly: Boolean, \$splitOnFareZones: Boolean!) { search_v3(latitude: \$latitude, longitude: \$longitude, query: \$query, filterStopPlaceOnly: \$filterStopPlaceOnly, splitOnFareZones: \$splitOnFareZones) { __typename ... on Place { __typename ...placeFragment } ... on PointOfInterest_v2 { __typename ...pointOfInterestFragment_v2 } ... on SearchStopPlace { __typename ...searchStopPlaceFragment } } }  fragment locationFragment on Location { longitude latitude }  fragment placeFragment on Place { distance geoId description distance id location { __typename ...locationFragment } name placeType { type } }  fragment pointOfInterestFragment_v2 on PointOfInterest_v2 { distance geoId description distance id location { longitude latitude } name }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment colorFragment on Color { dark default }  fragment searchStopPlaceFragment on SearchStopPlace { distance description zone_v2 { __typename ...ZoneFragmentV2 } id location { __typename ...locationFragment } name transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } }"
        /**
         * Produces Data without a network call. The resolver fills any fields that the block
         * leaves unset, using the types in TypeRegistry.
         */
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {}
        ): Data = buildData(
            OperationVariables,
            block,
            SearchResponseAdapters.SearchV3Adapter,
            app.graphql.operations.SearchQuery.INSTANCE.definitions,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext
        )
    }
}
