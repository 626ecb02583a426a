/*
 * Describes a GraphQL query for the stops available to a list of product IDs in a requested stop
 * role. The data class holds the two variables and answers the Query contract: id, document text
 * and name come from companion constants, the root field and response adapter come from a shared
 * availableStops selection set and StopAdapters, and variable writing goes to
 * TicketSearchInputAdapter. The nested data classes follow the response shape, from stops to
 * transport modes to a pair of colors. The companion's execute builds a Data value with buildData,
 * where the resolver fills any field the block leaves unset.
 */
package app.graphql

import app.fragments.ColorFragment
import no.calvadex.lib.api.operations.type.OperationVariables
import app.graphql.adapters.StopAdapters
import app.graphql.adapters.TicketSearchInputAdapter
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
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.RequestedStopRole
import no.calvadex.lib.api.operations.type.TransportMode
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import java.io.IOException

public data class AvailableStopsQuery(
  public val productIds: List<String>,
  public val stopRole: RequestedStopRole,
) : Query<AvailableStopsQuery.Data> {
  public companion object {
    public const val OPERATION_ID: String =
      "11f5d7cd844238f32a7a036be26d16c88a42395a23d3056e247b6624338ea964"

    /**
     * The getter rebuilds the string on each access. The $stopRole variable is passed as the
     * requestedStopRole argument, and both color and textColor select __typename plus
     * colorFragment, which reads dark and default.
     */
    public val QUERY_DOCUMENT: String
      get() = "query availableStops(\$productIds: [String!]!, \$stopRole: RequestedStopRole!) { availableStops(productIds: \$productIds, requestedStopRole: \$stopRole) { id name description transportModes_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } } }  fragment colorFragment on Color { dark default }"

    public const val OPERATION_NAME: String = "availableStops"

    /**
     * Builds a [Data] instance from [block], letting [resolver] supply the fields it leaves unset.
     */
    public fun execute(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {},
    ): Data =
      buildData(
      OperationVariables,
      block,
      StopAdapters.AvailableStopsAdapter,
      app.graphql.operations.AvailableStopsQuery.INSTANCE.availableStops,
      "Query",
      resolver,
      ExecutionContextHolder.defaultContext,
    )
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named data and typed with OperationVariables.queryType. Its selections are
   * the same availableStops set that execute hands to buildData.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    "data",
    OperationVariables.queryType,
  )
  .selections(app.graphql.operations.AvailableStopsQuery.INSTANCE.availableStops)
  .build()

  override fun adapter(): Adapter<Data> = StopAdapters.AvailableStopsAdapter.obj()

  /**
   * The whole query object is passed on, and the withDefaultValues flag goes through unchanged.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit = TicketSearchInputAdapter.writeVariables(writer, this, customScalarAdapters,
      withDefaultValues)

  public data class Data(
    public val availableStops: List<AvailableStop>,
  ) : Query.Data

  public data class AvailableStop(
    public val id: String,
    public val name: String,
    public val description: String?,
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

  public data class Color(
    public val __typename: String,
    public val colorFragment: ColorFragment,
  )

  /**
   * This has the same shape as Color but is a separate class, so each selection keeps its own
   * type.
   */
  public data class TextColor(
    public val __typename: String,
    public val colorFragment: ColorFragment,
  )
}
