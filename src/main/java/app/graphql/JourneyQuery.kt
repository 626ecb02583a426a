/*
 * Describes a GraphQL query that fetches one journey by id, optionally for an operating date, and
 * maps the response into the nested Data classes. Apollo calls document(), id() and name() to send
 * the operation, serializeVariables to write its variables, and adapter() with rootField() to read
 * the response. The companion object holds the constant query text, hash and name. Its build()
 * makes fake Data from the same adapter and selections.
 */
package app.graphql

import app.graphql.adapters.OperatingDateVariablesWriter
import app.graphql.adapters.RouteAdapters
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
import app.fragments.ColorFragment
import app.fragments.JourneyStopFragmentV2
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.OperationVariables
import app.schema.TypeRegistry
import selections.JourneyQuerySelections

/**
 * operatingDate defaults to Optional.Absent, which is a different value from
 * Optional.Present(null), so the variables writer can tell an omitted date from an explicit null.
 */
data class JourneyQuery(
  val id: String,
  val operatingDate: Optional<String?> = Optional.Absent,
) : Query<JourneyQuery.Data> {
  override fun document(): String = document

  /**
   * obj() wraps the journey adapter as an object adapter, so the response is read as a JSON object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = RouteAdapters.JourneyV2Adapter.obj()

  /**
   * The root field is named "data" on the query type, and its selections must match the fields in
   * the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", OperationVariables.queryType)
      .selections(JourneyQuerySelections.selections)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this query to a shared writer so it can read id and operatingDate, and forwards
    // withDefaultValues unchanged.
    OperatingDateVariablesWriter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * queryId is a fixed hash that identifies the document, so a server can look the operation up by
   * id instead of by its text.
   */
  override fun id(): String = queryId

  override fun name(): String = operationName

  /**
   * journey_v2 is nullable, so a null journey in the response gives Data(null).
   */
  data class Data(
    val journey_v2: Journey_v2?,
  ) : Query.Data

  data class Journey_v2(
    val id: String,
    val encodedPolyline: String?,
    val stops: List<Stop>,
    val line: Line,
  )

  /**
   * Stop, Color and TextColor each keep __typename next to a fragment object, which mirrors
   * "__typename ...fragment" in the document. Color and TextColor both reuse colorFragment.
   */
  data class Stop(
    val __typename: String,
    val journeyStopFragment_v2: JourneyStopFragmentV2,
  )

  data class Line(
    val lineColor: LineColor,
  )

  data class LineColor(
    val color: Color,
    val textColor: TextColor,
  )

  data class Color(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  data class TextColor(
    val __typename: String,
    val colorFragment: ColorFragment,
  )

  companion object {
    const val queryId: String = "a8ce8a5ddcd400f775fc037e769d92d7020f808df91bb7871144981875e7de91"
    const val operationName: String = "journey"
    /**
     * The document includes every fragment it spreads. Any field change here must also be made in
     * the Data classes, the adapter and the selections.
     */
    val document: String = "query journey(\$id: ID!, \$operatingDate: String) { journey_v2(id: \$id, operatingDate: \$operatingDate) { id encodedPolyline stops { __typename ...journeyStopFragment_v2 } line { lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment journeyStopFragment_v2 on JourneyStop_v2 { id name description publicCode arrivalTime { __typename ...transitTimeFragment } departureTime { __typename ...transitTimeFragment } location { latitude longitude } boarding zone_v2 { __typename ...ZoneFragmentV2 } quayId state stopPositionInJourney }  fragment colorFragment on Color { dark default }"

    // Builds fake response data from the resolver and the builder block
    fun build(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = buildData(OperationVariables, block, RouteAdapters.JourneyV2Adapter,
        JourneyQuerySelections.selections, "Query", resolver,
        ExecutionContextHolder.defaultContext)
  }
}
