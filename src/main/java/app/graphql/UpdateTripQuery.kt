/*
 * Defines an Apollo GraphQL query named updateTrip and, through its constructor properties, the
 * variables sent with it. The operation supplies its query text, id and name, writes its variables
 * through JourneySearchInputAdapter and reads responses through UpdateTripDataAdapter into Data.
 * rootField and buildQuery both use the updateTrip selections from UpdateTripMutation.INSTANCE,
 * rooted on the query type. Each parsed response becomes Data holding one UpdateTrip, which pairs
 * the response's __typename with its UpdateTripResultFragment.
 */
package app.graphql

import app.graphql.operations.UpdateTripMutation
import com.apollographql.apollo.api.json.JsonWriter
import app.fragments.UpdateTripResultFragment
import app.graphql.adapters.JourneySearchInputAdapter
import app.graphql.adapters.UpdateTripAdapters
import app.schema.TypeRegistry
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DefaultFakeResolver
import com.apollographql.apollo.api.FakeResolver
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.buildData
import com.apollographql.apollo.api.obj
import no.calvadex.lib.api.operations.type.Destinations
import no.calvadex.lib.api.operations.type.DirectMode
import no.calvadex.lib.api.operations.type.OperationVariables
import no.calvadex.lib.api.operations.type.PublicTransportAdjustments
import no.calvadex.lib.api.operations.type.QueryOperation
import no.calvadex.lib.api.operations.type.TimeAdjustments
import no.calvadex.lib.api.operations.type.UpdateTripInput
import no.calvadex.lib.api.operations.type.ExecutionContextHolder

/**
 * Destinations, timeAdjustments and trip are required, while the other four default to
 * Optional.Absent. In Apollo, Absent marks a variable as not supplied, which is distinct from
 * Optional.Present(null).
 */
data class UpdateTripQuery(
    val destinations: Destinations,
    val includeDirectModes: Optional<List<DirectMode>> = Optional.Absent,
    val publicTransport: Optional<PublicTransportAdjustments> = Optional.Absent,
    val timeAdjustments: TimeAdjustments,
    val trip: UpdateTripInput,
    val encodedSearchArguments: Optional<String> = Optional.Absent,
    val encodedTrip: Optional<String> = Optional.Absent,
) : Query<UpdateTripQuery.Data> {
    /**
     * Returns the companion's queryText, so every call builds the same string, including all
     * fragment definitions.
     */
    override fun document(): String = UpdateTripQuery.queryText

    /**
     * obj() wraps the object adapter so it reads the fields of the response's data object into
     * Data.
     */
    override fun adapter(): Adapter<Data> = UpdateTripAdapters.UpdateTripDataAdapter.obj()

    /**
     * Builds a compiled field named "data" typed as OperationVariables.queryType, with the
     * updateTrip selections as its children. The selections must match the adapters and queryText
     * for cache normalization to line up with what was parsed.
     */
    override fun rootField(): CompiledField = CompiledField
        .Builder(
            "data",
            OperationVariables.queryType,
        ).selections(UpdateTripMutation.INSTANCE.updateTrip)
        .build()

    /**
     * withDefaultValues is passed through unchanged, so the adapter alone decides how defaults and
     * Absent values are written.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Passes the whole query object as the value, so the adapter reads each constructor
        // property as a variable.
        JourneySearchInputAdapter.write(
            writer = writer,
            value = this,
            customScalarAdapters = customScalarAdapters,
            withDefaultValues = withDefaultValues,
        )
    }

    /**
     * Returns the same literal as OPERATION_ID.
     */
    override fun id(): String {
        return "c3402101cbcda016c0b0f44842759e2320fed06542c09b2934eea02b52105932"
    }

    /**
     * Matches OPERATION_NAME and the operation name declared at the start of queryText.
     */
    override fun name(): String = "updateTrip"

    companion object {
        const val OPERATION_ID: String =
            "c3402101cbcda016c0b0f44842759e2320fed06542c09b2934eea02b52105932"

        /**
         * Holds the name as a constant for use without an instance.
         */
        const val OPERATION_NAME: String = "updateTrip"

        /**
         * The variable list must match the constructor. Variables without "!" are the Optional
         * properties, and the three with "!" are the required ones. The selection set must stay in
         * step with UpdateTripMutation.INSTANCE.updateTrip and the adapters that read the response.
         */
        val queryText: String
            get() =
                "query updateTrip(\$destinations: Destinations!, \$includeDirectModes: [DirectModes!], \$publicTransport: PublicTransportAdjustments, \$timeAdjustments: TimeAdjustments!, \$trip: UpdateTripInput!, \$encodedSearchArguments: String, \$encodedTrip: String) { updateTrip(destinations: \$destinations, includeDirectModes: \$includeDirectModes, publicTransport: \$publicTransport, timeAdjustments: \$timeAdjustments, trip: \$trip, encodedSearchArguments: \$encodedSearchArguments, encodedTrip: \$encodedTrip) { __typename ...updateTripResultFragment } }  fragment transitTimeFragment on TransitTime { aimed expected }  fragment colorFragment on Color { dark default }  fragment ZoneFragmentV2 on Zone_v2 { id name }  fragment journeyStopFragment_v2 on JourneyStop_v2 { id name description publicCode arrivalTime { __typename ...transitTimeFragment } departureTime { __typename ...transitTimeFragment } location { latitude longitude } boarding zone_v2 { __typename ...ZoneFragmentV2 } quayId state stopPositionInJourney }  fragment lineFragment on Line { id publicCode destinationDisplay direction defaultTransportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } lineColor { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } authority { id name } }  fragment legacySituationInterfaceFragment on LegacySituation { validTo legacyTitle legacyDescription legacyAdvice reportType legacySeverity legacyInfoLinks { label uri } }  fragment legacyNoticeInterfaceFragment on LegacyNotice { legacyDescription }  fragment situationFragment on Situation { __typename id type superseded ...legacySituationInterfaceFragment ...legacyNoticeInterfaceFragment }  fragment tripFragment on Trip_v2 { id departureTime { __typename ...transitTimeFragment } arrivalTime { __typename ...transitTimeFragment } duration distance tripState tags legs { __typename duration distance transportMode_v2 { transportMode colors { color { __typename ...colorFragment } textColor { __typename ...colorFragment } } } encodedPolyLine realtime fromStop { __typename ...journeyStopFragment_v2 } toStop { __typename ...journeyStopFragment_v2 } intermediateStops { __typename ...journeyStopFragment_v2 } ... on TransitLeg_v2 { line { __typename ...lineFragment } ticketPurchaseIsSupported isWithinOwnerZones transportSubMode serviceJourneyId operatingDate state serviceJourneyPolyLine transferDetails { transferWarning interchange { staySeated title { text } description { text } } } } ... on WalkingLeg_v2 { stepEstimate } situations { __typename ...situationFragment } } encodedTrip }  fragment updateTripResultFragment on UpdateTripResult { id status trip { __typename ...tripFragment } }"

        // Builds response data from the resolver instead of the network.
        fun buildQuery(
            resolver: FakeResolver = DefaultFakeResolver(TypeRegistry.types),
            block: (QueryOperation) -> Unit = {},
        ): Data =
            buildData(
                OperationVariables,
                block,
                UpdateTripAdapters.UpdateTripDataAdapter,
                UpdateTripMutation.INSTANCE.updateTrip,
                "Query",
                resolver,
                ExecutionContextHolder.defaultContext,
            )
    }

    /**
     * Top-level response object, which holds the single updateTrip field of the operation.
     */
    data class Data(
        val updateTrip: UpdateTrip,
    ) : Query.Data

    /**
     * __typename is kept because queryText selects it before spreading updateTripResultFragment.
     * The fragment's fields are read into their own object rather than copied onto this class.
     */
    data class UpdateTrip(
        val __typename: String,
        val updateTripResultFragment: UpdateTripResultFragment,
    )
}
