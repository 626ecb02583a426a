/*
 * Describes the departureTimeByLineForWidget GraphQL subscription for an Apollo client. Instances
 * carry the line id and two optional variables, which serializeVariables passes to
 * DeparturesInputAdapter. Each event is read through adapter() and the DeparturesQuery selections
 * into Data, then DeparturesByLine, then a list of EstimatedCall, each holding a DepartureTime
 * that wraps a TransitTimeFragment. DOCUMENT ships the operation together with its fragment, and
 * parse builds sample Data from a FakeResolver.
 */
package app.graphql

import app.graphql.operations.DeparturesQuery
import app.fragments.TransitTimeFragment
import app.graphql.adapters.DepartureAdapters
import app.graphql.adapters.DeparturesInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Subscription
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.SubscriptionBuilder
import no.calvadex.lib.api.operations.type.SubscriptionTypes

/**
 * The property id is the subscription's ID! variable; it is separate from the id() method below,
 * which returns OPERATION_ID.
 */
data class DepartureTimeByLineForWidgetSubscription(
  val id: String,
  val departuresPerLine: Optional<Int?> = Optional.Absent,
  val includeCancelledTrips: Optional<Boolean?> = Optional.Absent,
) : Subscription<DepartureTimeByLineForWidgetSubscription.Data> {
  override fun document(): String = DOCUMENT

  override
      fun adapter(): Adapter<Data> = DepartureAdapters.DeparturesByLineAdapter.obj()

  /**
   * The root type comes from SubscriptionTypes rather than a query type, and the selections come
   * from DeparturesQuery, so both must agree with DOCUMENT and the data classes here.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = SubscriptionTypes.getSubscriptionTypeValue()
      )
          .selections(DeparturesQuery.INSTANCE.departuresByLineSelections)
          .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The whole subscription object is passed, so the adapter reads id, departuresPerLine and
    // includeCancelledTrips from this instance.
    DeparturesInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val departuresByLine: DeparturesByLine
  ) : Subscription.Data

  data class DeparturesByLine(
    val estimatedCalls: List<EstimatedCall>
  )

  data class EstimatedCall(
    val departureTime: DepartureTime
  )

  /**
   * __typename is kept next to the fragment because DOCUMENT selects it explicitly beside the
   * transitTimeFragment spread, whose aimed and expected fields end up in TransitTimeFragment.
   */
  data class DepartureTime(
    val __typename: String,
    val transitTimeFragment: TransitTimeFragment
  )

  companion object {
    const val OPERATION_ID: String = "3c0b1467a88e81b6ec709e0ea1d26f74b2b1e6086287ad0fdbb4f19409fd18a4"

    const val OPERATION_NAME: String = "departureTimeByLineForWidget"

    /**
     * The fragment definition follows the operation in the same string because the operation
     * spreads transitTimeFragment, and the document sent must define every fragment it uses.
     */
    val DOCUMENT: String
      get() =
          "subscription departureTimeByLineForWidget(\$id: ID!, \$departuresPerLine: Int, \$includeCancelledTrips: Boolean) { departuresByLine(id: \$id, departuresPerLine: \$departuresPerLine, includeCancelledTrips: \$includeCancelledTrips) { estimatedCalls { departureTime { __typename ...transitTimeFragment } } } }  fragment transitTimeFragment on TransitTime { aimed expected }"

    /**
     * Builds Data from the resolver and block instead of a live event, using SubscriptionBuilder
     * and the "Subscription" root; by default the resolver draws on TypeRegistry.types.
     */
    fun parse(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: SubscriptionBuilder.() -> Unit = {}
    ): Data =
        buildData(SubscriptionTypes, block, DepartureAdapters.DeparturesByLineAdapter, DeparturesQuery.INSTANCE.departuresByLineSelections, "Subscription", resolver, ExecutionContextHolder.defaultContext)
  }
}
