/*
 * Defines the storeTrip GraphQL mutation for an Apollo Kotlin client. The data class carries the
 * operation variables, and serializeVariables hands them to TripSearchInputAdapter.
 * StoreTripDataAdapter parses the response data object into Data, whose single StoreTrip holds a
 * __typename and a StoredTripFragment. id(), name() and document() expose the companion's
 * constants and query text, while rootField() gives the same selection set as a compiled field
 * tree. The three required variables match the non-null arguments in the document, and the four
 * Optional ones default to Absent.
 */
package app.graphql

import app.graphql.operations.StoreTripSelection
import app.graphql.adapters.StoreTripAdapters
import app.graphql.adapters.TripSearchInputAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.fragments.StoredTripFragment
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.MutationOperation
import no.calvadex.lib.api.operations.type.MutationSelections
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.StoreTripInput
import no.calvadex.lib.api.operations.type.TimeAdjustments
import app.schema.TypeRegistry

/**
 * Store trip.
 */
data class StoreTripMutation(
  val destinations: Destinations,
  val includeDirectModes: Optional<List<DirectMode>?> = Optional.Absent,
  val publicTransport: Optional<PublicTransportAdjustments?> = Optional.Absent,
  val timeAdjustments: TimeAdjustments,
  val trip: StoreTripInput,
  val encodedSearchArguments: Optional<String?> = Optional.Absent,
  val encodedTrip: Optional<String?> = Optional.Absent,
)  : Mutation<StoreTripMutation.Data> {
    /**
     * Gives the same value for every instance, whatever its variable values, because it comes from
     * the companion constant.
     */
    override fun id(): String = OPERATION_ID

    /**
     * Rebuilds the text on each call from queryDocument(), which holds the mutation followed by
     * every fragment it spreads.
     */
    override fun document(): String = queryDocument()

    override fun name(): String = OPERATION_NAME

    /**
     * obj() wraps the generated adapter in an object adapter, so it opens and closes the JSON
     * object around the fields it reads into Data.
     */
    override fun adapter(): Adapter<Data> = StoreTripAdapters.StoreTripDataAdapter.obj()

    /**
     * Names the root "data" on the mutation type and attaches StoreTripSelection's compiled
     * selections, so the selection tree can be walked without parsing the document text.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationSelections.MUTATION_TYPE).selections(StoreTripSelection.INSTANCE.selections).build()

    /**
     * Passes this whole instance to TripSearchInputAdapter along with the scalar adapters and the
     * withDefaultValues flag. Apollo's Optional keeps Absent apart from Present(null), so an unset
     * optional variable can be left out rather than written as null.
     */
    override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean,
    ) {
        TripSearchInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }

  /**
   * Root of the response; storeTrip is non-null, so a parsed response must carry it.
   */
  data class Data(
    val storeTrip: StoreTrip,
  ) : Mutation.Data

  /**
   * __typename sits beside the fragment because the document requests __typename before spreading
   * storedTripFragment.
   */
  data class StoreTrip(
    val __typename: String,
    val storedTripFragment: StoredTripFragment,
  )

  /**
   * execute fills a Data through buildData from resolver values rather than a network response. It
   * uses the "Mutation" root type name, the same data adapter and selections as a real response,
   * and the default execution context. block lets the caller set fields on the MutationOperation
   * builder first.
   */
  companion object {
      const val OPERATION_ID: String = "1ebad2940433c905af310cc866504a741719999cb282bdf50871d226b52966fd"

      /**
       * Matches the operation name in the document text, mutation storeTrip.
       */
      const val OPERATION_NAME: String = "storeTrip"

      /** Builds a [Data] instance whose fields are supplied by the given resolver. */
      fun execute(
          resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
          block: MutationOperation.() -> Unit = {},
      ): Data = buildData(
            MutationSelections,
            block,
            StoreTripAdapters.StoreTripDataAdapter,
            StoreTripSelection.INSTANCE.selections,
            "Mutation",
            resolver,
            ExecutionContextHolder.defaultContext
        )

    /**
     * Each \$ is escaped so Kotlin does not read the variable names as string templates; for
     * example \$trip reaches the text as $trip. Every fragment after the operation is spread
     * directly or through another: storedTripFragment spreads tripFragment, which spreads
     * journeyStopFragment_v2, lineFragment and situationFragment. Removing any definition
     * therefore leaves a spread with no fragment.
     */
    fun queryDocument(): String = "mutation storeTrip(\$destinations: Destinations!, \$includeDirectModes: [DirectModes!], \$publicTransport: PublicTransportAdjustments, \$timeAdjustments: TimeAdjustments!, \$trip: StoreTripInput!, \$encodedSearchArguments: String, \$encodedTrip: String) { storeTrip(destinations: \$destinations, includeDirectModes: \$includeDirectModes, publicTransport: \$publicTransport, timeAdjustments: \$timeAdjustments, trip: \$trip, encodedSearchArguments: \$encodedSearchArguments, encodedTrip: \$encodedTrip) { __typename ...storedTripFragment } }  fragment colorFragment on Color { dark default }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment journeyStopFragment_v2 on JourneyStop_v2 { id name description publicCode arrivalTime { __typename ...transitTimeFragment } departureTime { __typename ...transitTimeFragment } location { latitude longitude } boarding zone_v2 { __typename ...ZoneFragmentV2 } quayId state stopPositionInJourney }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment tripFragment on Trip_v2 { id departureTime { __typename ...transitTimeFragment } arrivalTime { __typename ...transitTimeFragment } duration distance tripState tags legs { __typename duration distance transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } encodedPolyLine realtime fromStop { __typename ...journeyStopFragment_v2 } toStop { __typename ...journeyStopFragment_v2 } intermediateStops { __typename ...journeyStopFragment_v2 } ... on TransitLeg_v2 { line { __typename ...lineFragment } ticketPurchaseIsSupported isWithinOwnerZones transportSubMode serviceJourneyId operatingDate state serviceJourneyPolyLine transferDetails { transferWarning interchange { staySeated title { text } description { text } } } } ... on WalkingLeg_v2 { stepEstimate } situations { __typename ...situationFragment } } encodedTrip }  fragment storedTripFragment on StoredTripResult { id status arguments { destinations { from { latitude longitude ownName placeId } to { latitude longitude ownName placeId } } includeDirectModes publicTransport { maxNumberOfTrips transferTime transportModes } timeAdjustments { arriveBy date walkSpeed } } tripSummary { aimedDepartureTime duration fromName legs { __typename duration transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } ... on TransitLegSummary { line { color publicCode textColor } } } toName } trip { __typename ...tripFragment } }"
  }
}
