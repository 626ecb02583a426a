/*
 * Defines a GraphQL query that fetches the stop places inside a latitude/longitude box and turns
 * the response into typed data. The four bounds are the query's variables: serializeVariables
 * hands the whole instance to CoordinateBoundsAdapter, and the document text declares them as
 * non-null Float arguments. adapter() and rootField() give the Apollo runtime the parser and the
 * field tree for the response. The companion's execute reuses the same adapter and root selections
 * to build Data from a FakeResolver instead of a server response.
 */
package app.graphql

import app.fragments.StopPlaceFragment
import app.graphql.adapters.CoordinateBoundsAdapter
import app.graphql.adapters.StopPlacesInAreaAdapter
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
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import java.io.IOException

data class StopPlacesInAreaQuery(
  val minimumLatitude: Double,
  val minimumLongitude: Double,
  val maximumLatitude: Double,
  val maximumLongitude: Double,
) : Query<StopPlacesInAreaQuery.Data> {
  override fun document(): String = document

  override fun adapter(): Adapter<Data> = StopPlacesInAreaAdapter.StopPlacesDataAdapter.obj()

  /**
   * The selections come from app.graphql.operations.StopPlacesInAreaQuery, written fully qualified
   * because the simple name here would resolve to this class itself; execute uses the same
   * rootFields, so both paths share one field tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = OperationVariables.queryType
  )
    .selections(app.graphql.operations.StopPlacesInAreaQuery.INSTANCE.rootFields)
    .build()

  /**
   * The adapter receives this instance, so it reads all four bounds from one place.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = CoordinateBoundsAdapter.writeBounds(writer, this, customScalarAdapters, withDefaultValues)

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val stopPlacesInArea_v3: List<StopPlaceItem>,
  ) : Query.Data

  /**
   * Each list entry keeps the __typename reported for it next to the decoded stop place fragment.
   */
  data class StopPlaceItem(
    val __typename: String,
    val stopPlaceFragment_v3: StopPlaceFragment,
  ) {
    /**
     * Prints the item under the label StopPlacesInArea_v3 instead of the data-class default
     * StopPlaceItem, with the same two fields.
     */
    override fun toString(): String =
      "StopPlacesInArea_v3(__typename=$__typename, stopPlaceFragment_v3=$stopPlaceFragment_v3)"
  }

  companion object {
    /**
     * Returned by id(); document() and name() likewise return companion values, so every instance
     * reports the same operation whatever its bounds.
     */
    const val OPERATION_ID = "62a854cd2dbbaa316cc7aaf45836e4a9728f563edf5ecf20fd28997fb8d2fc5c"
    /**
     * Each item selects __typename plus the stopPlaceFragment_v3 fragment, which nests
     * description, id, name, transport modes with their colors, and location. Data and
     * StopPlaceItem mirror only the top two levels; the rest is held by StopPlaceFragment.
     */
    val document = "query stopPlacesInArea(\$minimumLatitude: Float!, \$minimumLongitude: Float!, \$maximumLatitude: Float!, \$maximumLongitude: Float!) { stopPlacesInArea_v3(minimumLatitude: \$minimumLatitude, minimumLongitude: \$minimumLongitude, maximumLatitude: \$maximumLatitude, maximumLongitude: \$maximumLongitude) { __typename ...stopPlaceFragment_v3 } }  fragment colorFragment on Color { dark default }  fragment TransportModeDetails on TransportModeDetails { colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } transportMode }  fragment transportModesFragment_v2 on StopPlace_v3 { transportModes_v2 { __typename ...TransportModeDetails } }  fragment stopPlaceFragment_v3 on StopPlace_v3 { __typename description id name ...transportModesFragment_v2 location { latitude longitude } }"

    const val OPERATION_NAME = "stopPlacesInArea"

    // Builds fake response data from the resolver and the builder block.
    fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data {
      // Passes the unwrapped StopPlacesDataAdapter, whereas adapter() returns it wrapped by obj();
      // "Query" names the root type the resolver starts from, and the default resolver draws on
      // TypeRegistry.types.
      return buildData(
        OperationVariables.Companion,
        block,
        StopPlacesInAreaAdapter.StopPlacesDataAdapter,
        app.graphql.operations.StopPlacesInAreaQuery.INSTANCE.rootFields,
        "Query",
        resolver,
        ExecutionContextHolder.defaultContext
      )
    }
  }
}
