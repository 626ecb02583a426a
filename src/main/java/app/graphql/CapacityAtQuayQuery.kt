/*
 * Describes the capacityAtQuay GraphQL query for an Apollo client. The data class carries the
 * three variables, and serializeVariables hands them to JourneyRefInputAdapter. Responses are read
 * through adapter() and the rootField selections into Data, then Capacity, then a list of Quay.
 * DOCUMENT, OPERATION_ID and OPERATION_NAME identify the operation, and parse builds a Data from a
 * FakeResolver without contacting a server.
 */
package app.graphql

import app.graphql.operations.QuaysCapacityQuery
import app.graphql.adapters.JourneyRefInputAdapter
import app.graphql.adapters.QuayAdapters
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
import no.calvadex.lib.api.operations.type.CapacityIndicator
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.PredictionQuality
import no.calvadex.lib.api.operations.type.QueryOperation

data class CapacityAtQuayQuery(
  val serviceJourneyId: String,
  val operatingDate: String,
  val quayId: Optional<String?> = Optional.Absent,
) : Query<CapacityAtQuayQuery.Data> {
  override fun document(): String = DOCUMENT

  override
      fun adapter(): Adapter<Data> = QuayAdapters.CapacityAdapter.obj()

  /**
   * The field list comes from QuaysCapacityQuery, not from this file, so keep it in step with
   * DOCUMENT and with the Data, Capacity and Quay shapes that the adapter fills.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
          name = "data",
          type = OperationVariables.queryType
      )
          .selections(QuaysCapacityQuery.instance.operations)
          .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The whole query object is passed, so the adapter reads every variable from this instance
    // rather than taking them one by one.
    JourneyRefInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  data class Data(
    val capacity: Capacity?
  ) : Query.Data

  data class Capacity(
    val quays: List<Quay>
  )

  data class Quay(
    val quayId: String,
    val capacityIndicator: CapacityIndicator?,
    val predictionQuality: PredictionQuality?
  )

  companion object {
    const val OPERATION_ID: String = "ad029e837e3973bcd236ad2ab5d7cf9a5c02bb019a7026e7c7c2287728d7c00a"

    const val OPERATION_NAME: String = "capacityAtQuay"

    /**
     * A getter, not a const, so the same literal is returned on every read; the escaped dollar
     * signs keep GraphQL variable markers literal instead of Kotlin templates.
     */
    val DOCUMENT: String
      get() =
          "query capacityAtQuay(\$serviceJourneyId: String!, \$operatingDate: String!, \$quayId: String) { capacity(serviceJourneyId: \$serviceJourneyId, operatingDate: \$operatingDate, quayId: \$quayId) { quays { quayId capacityIndicator predictionQuality } } }"

    /**
     * Builds Data from the resolver and block instead of a response; by default the resolver draws
     * on TypeRegistry.types and the empty block sets nothing itself.
     */
    fun parse(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: QueryOperation.() -> Unit = {}
    ): Data =
        buildData(OperationVariables, block, QuayAdapters.CapacityAdapter, QuaysCapacityQuery.instance.operations, "Query", resolver, ExecutionContextHolder.defaultContext)
  }
}
