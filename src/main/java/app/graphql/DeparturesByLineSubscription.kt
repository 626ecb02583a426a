/*
 * Declares the `departuresByLine` GraphQL subscription, which takes a line id and two optional
 * variables. The response is parsed into Data, which holds DeparturesByLine, which holds a list of
 * EstimatedCall items, each wrapping an EstimatedCallFragment. Variable writing is delegated to
 * DepartureInputWriter, and response parsing to DeparturesByLineRootAdapter. The companion holds
 * the operation constants and a build function that assembles Data from a FakeResolver instead of
 * a server response.
 */
package app.graphql

import app.graphql.operations.DeparturesByLineSelections
import app.graphql.adapters.DepartureInputWriter
import app.graphql.adapters.DeparturesByLineAdapters.DeparturesByLineRootAdapter
import fragments.EstimatedCallFragment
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
import java.io.IOException
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.SubscriptionBuilder
import no.calvadex.lib.api.operations.type.SubscriptionTypes

/**
 * `id` is required, while the two Optional parameters default to Absent, which marks them as
 * unset; writing them out is left to DepartureInputWriter.
 */
data class DeparturesByLineSubscription(
  val id: String,
  val departuresPerLine: Optional<Int> = Optional.Absent,
  val includeCancelledTrips: Optional<Boolean> = Optional.Absent,
) : Subscription<DeparturesByLineSubscription.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = DeparturesByLineRootAdapter.obj()

  /**
   * Uses the same selection set that build() passes to buildData, so parsed data and fake data
   * share one shape.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", SubscriptionTypes.getSubscriptionTypeValue())
      .selections(DeparturesByLineSelections.INSTANCE.selections)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaults: Boolean,
  ) {
    // Passes `withDefaults` through unchanged, so that flag is handled by the writer rather than
    // here.
    DepartureInputWriter.write(writer, this, customScalarAdapters, withDefaults)
  }

  data class Data(
    val departuresByLine: DeparturesByLine,
  ) : Subscription.Data

  data class DeparturesByLine(
    val id: String,
    val estimatedCalls: List<EstimatedCall>,
  )

  /**
   * The document requests `__typename` next to the fragment spread on each estimatedCalls item, so
   * both are kept here.
   */
  data class EstimatedCall(
    val __typename: String,
    public val estimatedCallFragment: EstimatedCallFragment,
  )

  public companion object {
    /**
     * Returned by id(); it is a fixed value paired with this operation.
     */
    public const val OPERATION_ID: String =
        "35892d12fae9c297974ca2c14322822be338a73a9525c86acd495c854714fe5e"

    public const val OPERATION_NAME: String = "departuresByLine"

    /**
     * Because this is a getter, the string is rebuilt on every access. Fragments nest:
     * estimatedCallFragment spreads transitTimeFragment and situationFragment, and
     * situationFragment spreads both legacy fragments. Every one of these definitions must stay in
     * the text for the document to be complete.
     */
    public val OPERATION_DOCUMENT: String
      get() = "subscription departuresByLine(\$id: ID!, \$departuresPerLine: Int, \$includeCancelledTrips: Boolean) { departuresByLine(id: \$id, departuresPerLine: \$departuresPerLine, includeCancelledTrips: \$includeCancelledTrips) { id estimatedCalls { __typename ...estimatedCallFragment } } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment estimatedCallFragment on EstimatedCall { serviceJourneyId operatingDate departureTime { __typename ...transitTimeFragment } situations { __typename ...situationFragment } state transportSubMode }"

    /**
     * By default, values are resolved from TypeRegistry.types. `block` lets callers set fields
     * through SubscriptionBuilder, and "Subscription" names the root type the selections are
     * resolved against.
     */
    public fun build(
      resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
      block: SubscriptionBuilder.() -> Unit = {},
    ): Data = buildData(
        SubscriptionTypes,
        block ,
        DeparturesByLineRootAdapter,
        DeparturesByLineSelections.INSTANCE.selections,
        "Subscription",
        resolver,
        ExecutionContextHolder.defaultContext
      )
  }
}
