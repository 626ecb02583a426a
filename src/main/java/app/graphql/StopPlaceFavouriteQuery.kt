/*
 * Describes the stopPlaceFavourite GraphQL query, which fetches one stop place by id with the
 * fields of the favourites stop place fragment. The Query overrides hand out the operation string,
 * its fixed id and name. The id variable is written out by the variables adapter, and the stop
 * place adapter parses responses into Data. buildData uses that same adapter and the same root
 * field selections to make fake Data from a resolver, so fake and real results have one shape.
 */
package app.graphql

import app.graphql.operations.StopPlaceQuery
import app.fragments.FavouritesStopPlaceFragment_v2
import app.graphql.adapters.StopPlaceFavouriteVariablesAdapter
import app.graphql.adapters.StopPlaceAdapters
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

data class StopPlaceFavouriteQuery(
  val id: String,
) : Query<StopPlaceFavouriteQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The obj() wrapper reads the response as a JSON object, and the same adapter is passed to
   * buildData below, so both paths produce the same Data.
   */
  override fun adapter(): Adapter<Data> = StopPlaceAdapters.StopPlaceV2Adapter.obj()

  /**
   * The root field is named data and typed by the query type. Its selections are the root fields
   * that buildData also resolves against.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder("data", OperationVariables.queryType)
      .selections(StopPlaceQuery.INSTANCE.rootFields)
      .build()
  }

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    emitDefaults: Boolean,
  ) {
    // Writing the id variable, and deciding what emitDefaults changes, is left to the variables
    // adapter.
    StopPlaceFavouriteVariablesAdapter.write(writer, this, customScalarAdapters, emitDefaults)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    // Builds fake response data for this query from the given resolver
    fun buildData(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = com.apollographql.apollo.api.buildData(
      OperationVariables,
      block,
      StopPlaceAdapters.StopPlaceV2Adapter,
      StopPlaceQuery.INSTANCE.rootFields,
      "Query",
      resolver,
      ExecutionContextHolder.defaultContext,
    )

    const val OPERATION_NAME: String = "stopPlaceFavourite"

    const val OPERATION_ID: String = "adc76d7c14c242f690c9f851339703a7008cedbd1cce60c1d3e6e0e0d8b10260"

    val OPERATION_DOCUMENT: String
      get() {
        // The whole operation goes out as one string, so both fragments spread by
        // favouritesStopPlaceFragment_v2, placeInterfaceFragment_V2 and colorFragment, must be in
        // it. The escaped dollar keeps Kotlin from interpolating $id, and the getter rebuilds the
        // string on each access.
        return "" +
          "query stopPlaceFavourite(\$id: ID!) { stopPlace_v2(id: \$id) { __typename ...favouritesStopPlaceFragment_v2 } } " +
          " fragment placeInterfaceFragment_V2 on IPlace_v2 { id geoId name description detailedDescription type location { latitude longitude } tags } " +
          " fragment colorFragment on Color { dark default } " +
          " fragment favouritesStopPlaceFragment_v2 on StopPlace_v2 { __typename ...placeInterfaceFragment_V2 transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } }"
      }
    }

  data class Data(
    val stopPlace_v2: StopPlace_v2?,
  ) : Query.Data

  data class StopPlace_v2(
    val __typename: String,
    val favouritesStopPlaceFragment_v2: FavouritesStopPlaceFragment_v2,
  )
}
