/*
 * Defines the Apollo query that plans trips through planTrip_v3. It takes destinations, public
 * transport preferences and time adjustments, plus an optional cursor, direct modes and client
 * context. The six constructor values are the operation variables: serializeVariables hands the
 * whole query to TripQueryInputAdapter to write them, while responses are parsed through
 * PlanTripAdapters into Data holding a TripPlanFragment. The document, the adapter and the
 * TripPlanQuery selections used by rootField() and buildData describe the same fields and must
 * change together. As a data class, two instances with equal variables are equal and hash alike.
 */
package app.graphql

import app.graphql.operations.TripPlanQuery
import app.fragments.TripPlanFragment
import app.graphql.adapters.PlanTripAdapters
import app.graphql.adapters.TripQueryInputAdapter
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import java.io.IOException
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.ExecutionContextHolder
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.TimeAdjustments

/**
 * The Optional.Absent defaults let callers leave out cursor, includeDirectModes and clientContext.
 * The three non-Optional values correspond to the variables marked required (!) in document.
 */
data class TripV3Query(
    val cursor: Optional<String> = Optional.Absent,
    val destinations: Destinations,
    val includeDirectModes: Optional<List<DirectMode>> = Optional.Absent,
    val publicTransport: PublicTransportAdjustments,
    val timeAdjustments: TimeAdjustments,
    val clientContext: Optional<String> = Optional.Absent,
) : Query<TripV3Query.Data> {
    companion object {
        /**
         * Opaque identifier returned by id(). It is kept as given and is not computed from
         * document at runtime.
         */
        const val OPERATION_ID: String =
            "2633035e5d9d97c7e1f9ffd90b30a4cbedcae8c35f513dc4e7e615846f94ee12"
        const val OPERATION_NAME: String = "tripV3"
        /**
         * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string
         * template. Each declared variable name must match what TripQueryInputAdapter writes. The
         * inline fragments on TransitLeg_v2 and WalkingLeg_v2 request fields that exist only on
         * those leg types. The plan result returns nextCursor and previousCursor alongside the
         * trips.
         */
        val document: String
            get() =
                "query tripV3(${'$'}cursor: String, ${'$'}destinations: Destinations!, ${'$'}includeDirectModes: [DirectModes!], ${'$'}publicTransport:" +
                    " PublicTransportAdjustments!, ${'$'}timeAdjustments: TimeAdjustments!, ${'$'}clientContext: String) { planTrip_v3(cursor: ${'$'}cursor," +
                    " destinations: ${'$'}destinations, includeDirectModes: ${'$'}includeDirectModes, publicTransport: ${'$'}publicTransport," +
                    " timeAdjustments: ${'$'}timeAdjustments, clientContext: ${'$'}clientContext) { __typename ...tripPlanFragment } }" +
                    "  fragment transitTimeFragment on TransitTime { aimed expected }  fragment colorFragment on Color { dark default }  fragment" +
                    " ZoneFragmentV2 on Zone_v2 { id name }  fragment journeyStopFragment_v2 on JourneyStop_v2 { id name description publicCode arrivalTime" +
                    " { __typename ...transitTimeFragment } departureTime { __typename ...transitTimeFragment } location { latitude longitude } boarding" +
                    " zone_v2 { __typename ...ZoneFragmentV2 } quayId state stopPositionInJourney }  fragment lineFragment on Line { id publicCode" +
                    " destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor {" +
                    " __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } }" +
                    " authority { id name } }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription" +
                    " legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice {" +
                    " legacyDescription }  fragment situationFragment on Situation { __typename id type superseded" +
                    " ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment tripFragment on Trip_v2 { id departureTime {" +
                    " __typename ...transitTimeFragment } arrivalTime { __typename ...transitTimeFragment } duration distance tripState tags legs {" +
                    " __typename duration distance transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename" +
                    " ...colorFragment } } } encodedPolyLine realtime fromStop { __typename ...journeyStopFragment_v2 } toStop { __typename" +
                    " ...journeyStopFragment_v2 } intermediateStops { __typename ...journeyStopFragment_v2 } ... on TransitLeg_v2 { line { __typename" +
                    " ...lineFragment } ticketPurchaseIsSupported isWithinOwnerZones transportSubMode serviceJourneyId operatingDate state" +
                    " serviceJourneyPolyLine transferDetails { transferWarning interchange { staySeated title { text } description { text } } } } ... on" +
                    " WalkingLeg_v2 { stepEstimate } situations { __typename ...situationFragment } } encodedTrip }  fragment tripPlanFragment on" +
                    " TripPlanResult_v2 { nextCursor previousCursor trips { __typename ...tripFragment } encodedSearchArguments" +
                    " hasMultipleCancellations }"

        // Builds a Data instance through the fake resolver
        fun buildData(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: QueryOperation.() -> Unit = {},
        ) = com.apollographql.apollo.api.buildData(
            OperationVariables,
            block,
            PlanTripAdapters.PlanTripAdapter,
            TripPlanQuery.INSTANCE.selections,
            "Query",
            resolver,
            ExecutionContextHolder.defaultContext,
        )
    }

    /**
     * Unlike the active-trip query, planTrip_v3 is non-null here, so every Data instance carries a
     * plan.
     */
    data class Data(
        val planTrip_v3: PlanTrip_v3,
    ) : Query.Data

    /**
     * Holds the concrete __typename of the plan result plus its fields read through
     * tripPlanFragment.
     */
    data class PlanTrip_v3(
        val __typename: String,
        val tripPlanFragment: TripPlanFragment,
    )

    override fun id(): String = OPERATION_ID

    override fun document(): String = document

    override fun name(): String = OPERATION_NAME

    /**
     * Parses the response through PlanTripAdapters wrapped with obj(); buildData uses the same
     * adapter for fake data.
     */
    override fun adapter(): Adapter<Data> = PlanTripAdapters.PlanTripAdapter.obj()

    /**
     * Root field on the query type whose selections come from TripPlanQuery, the same ones passed
     * to buildData.
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", OperationVariables.queryType)
            .selections(TripPlanQuery.INSTANCE.selections)
            .build()

    /**
     * Declares the IOException that writing to the JsonWriter can raise, so Java callers see it as
     * a checked exception.
     */
    @Throws(IOException::class)
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes this whole query so the adapter can read all six variables; withDefaultValues is
        // forwarded unchanged.
        TripQueryInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
    }
}
