/*
 * Defines a GraphQL query that looks up a stop place by ID and returns the transport modes it
 * serves, each with a color and a text color. The nested data classes mirror the query's selection
 * tree. Color and TextColor each carry a ColorFragment, matching the spread of colorFragment in
 * the query text. The client sends the operation through id(), document(), name() and
 * serializeVariables, and parses replies with JourneyAdapters.StopPlaceAdapter. createData builds
 * fake Data from the same adapter and root fields that rootField() uses.
 */
package app.graphql

import app.graphql.operations.StopPlaceV3Query
import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.ColorFragment
import app.graphql.adapters.IdInputAdapter6
import app.graphql.adapters.JourneyAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.TransportMode
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj

public data class StopPlaceForLocalHistoryQuery(
  public val id: String,
) : Query<StopPlaceForLocalHistoryQuery.Data> {
  /**
   * stopPlace_v3 is nullable, so a lookup that finds no stop gives null here rather than a parse
   * failure.
   */
  public data class Data(
    public val stopPlace_v3: StopPlace_v3?,
  ) : Query.Data

  /**
   * The list itself is non-null but may be empty when the stop lists no modes.
   */
  public data class StopPlace_v3(
    public val transportModes_v2: List<TransportModes_v2>,
  )

  public data class TransportModes_v2(
    public val transportMode: TransportMode,
    public val colors: Colors,
  )

  public data class Colors(
    public val color: Color,
    public val textColor: TextColor,
  )

  /**
   * __typename is kept next to the fragment because the query selects it before ...colorFragment,
   * and it tells which concrete type the fragment was matched against; TextColor has the same
   * shape for the same reason.
   */
  public data class Color(
    public val __typename: String,
    public val colorFragment: ColorFragment,
  )

  public data class TextColor(
    public val __typename: String,
    public val colorFragment: ColorFragment,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "9f145ef838631bbc4250752e5a671960393b2e8420bf02634cb9c392f9b70616"

    public const val OPERATION_NAME: String = "stopPlaceForLocalHistory"

    /**
     * The fragment definition follows the query in the same string because the query's spreads
     * refer to it by name; it selects the dark and default values of a Color.
     */
    public fun document(): String =
        "query stopPlaceForLocalHistory(${'$'}id: String!) { stopPlace_v3(id: ${'$'}id) { transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } } }  fragment colorFragment on Color { dark default }"

    /**
     * Uses StopPlaceAdapter and StopPlaceV3Query.INSTANCE.rootFields, the same pair as adapter()
     * and rootField(), so fake Data matches the parsed shape.
     */
    public fun createData(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data = buildData(OperationVariables, block, JourneyAdapters.StopPlaceAdapter, StopPlaceV3Query.INSTANCE.rootFields,
        "Query", resolver, ExecutionContextHolder.defaultContext,)
  }

  override public fun id(): String = OPERATION_ID

  override public fun document(): String = Companion.document()

  override public fun name(): String = OPERATION_NAME

  override public fun adapter(): com.apollographql.apollo.api.Adapter<Data> =
      JourneyAdapters.StopPlaceAdapter.obj(false)

  override public fun rootField(): CompiledField =
      CompiledField.Builder("data", OperationVariables.queryType).selections(StopPlaceV3Query.INSTANCE.rootFields).build()

  @Throws(IOException::class)
  override public fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes the id variable that the query text refers to as $id.
    IdInputAdapter6.writeIdInput(writer, this, customScalarAdapters, withDefaultValues)
  }
}
