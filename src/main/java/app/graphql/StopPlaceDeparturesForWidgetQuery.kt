/*
 * Defines a GraphQL query that fetches one stop place by id, with its quays, each quay's transport
 * mode and colors, and its departures with line colors. The query class gives Apollo the document
 * text, a hash id and operation name from its companion object, a response adapter, and a root
 * field built from shared selections. Writing variables is handed to a separate adapter. The
 * nested data classes mirror the response shape, and the companion's execute builds fake Data from
 * a resolver through the same adapter and selections.
 */
package app.graphql

import app.fragments.ColorFragment
import app.graphql.adapters.StopPlaceDeparturesForWidgetAdapters
import app.graphql.adapters.StopPlaceDeparturesForWidgetVariablesAdapter
import app.graphql.operations.StopPlaceSelections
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
import no.calvadex.lib.api.operations.type.TransportMode

/**
 * id is the only variable and is sent as $id of type ID!. Because this is a data class, two
 * queries with the same id are equal.
 */
data class StopPlaceDeparturesForWidgetQuery(val id: String) : Query<StopPlaceDeparturesForWidgetQuery.Data> {
  override fun document(): String = queryText()

  override fun adapter(): Adapter<Data> = StopPlaceDeparturesForWidgetAdapters.StopPlaceWrapperAdapter.obj()

  /**
   * The selections come from the shared StopPlaceSelections object rather than from queryText, so
   * both must describe the same fields.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", OperationVariables.queryType).selections(StopPlaceSelections.INSTANCE.selections).build()

  /**
   * Passes this query to the variables adapter so it can read id, and forwards withDefaults
   * unchanged.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaults: Boolean) {
    StopPlaceDeparturesForWidgetVariablesAdapter.writeId(writer, this, customScalarAdapters, withDefaults)
  }

  /**
   * Returns the fixed hash from the companion instead of computing one from document().
   */
  override fun id(): String = queryId

  override fun name(): String = operationName

  data class StopPlace_v2(
    val name: String,
    val quays: List<Quay>,
  )

  data class Quay(
    val publicCode: String,
    val description: String?,
    val transportMode_v2: TransportMode_v2,
    val departures: List<Departure>,
  )

  /**
   * stopPlace_v2 is nullable, so callers must handle a response that has no stop place.
   */
  data class Data(val stopPlace_v2: StopPlace_v2?) : Query.Data

  /**
   * Color1 and TextColor1 have the same shape as Color and TextColor. They are separate types
   * because they sit under lineColor, while the others sit under transportMode_v2.colors.
   */
  data class Color1(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  data class Departure(
    val id: String,
    val line: Line,
  )

  data class Color(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  data class Colors(
    val color: Color,
    val textColor: TextColor,
  )

  data class Line(
    val id: String,
    val publicCode: String,
    val destinationDisplay: String,
    val lineColor: LineColor,
  )

  data class TextColor1(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  data class TextColor(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  data class TransportMode_v2(
    val transportMode: TransportMode,
    val colors: Colors,
  )

  data class LineColor(
    val color: Color1,
    val textColor: TextColor1,
  )

  companion object {
    const val queryId: String = "bbe23607764b15d94876dcd802dc1653bf02b009e4cbe2b728f53b13198b266a"

    const val operationName: String = "stopPlaceDeparturesForWidget"

    /**
     * Each $ is escaped so Kotlin does not read it as string interpolation. The colorFragment
     * definition is appended after the operation and is spread in four places, each of which also
     * selects __typename.
     */
    fun queryText(): String =
      "query stopPlaceDeparturesForWidget(\$id: ID!) { stopPlace_v2(id: \$id) { name quays { publicCode description transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } departures { id line { id publicCode destinationDisplay lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } } } } }  fragment colorFragment on Color { dark default }"

    /** Builds a [Data] instance from values supplied by [resolver], adjusted by [block]. */
    fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data =
      buildData(
        OperationVariables,
        block,
        StopPlaceDeparturesForWidgetAdapters.StopPlaceWrapperAdapter,
        StopPlaceSelections.INSTANCE.selections,
        "Query",
        resolver,
        ExecutionContextHolder.defaultContext,
      )
  }
}
